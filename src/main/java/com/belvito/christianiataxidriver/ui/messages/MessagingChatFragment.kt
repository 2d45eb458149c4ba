/*
 * Shows a paged chat between the driver's vehicle and the support team, and lets the driver send
 * typed text or recorded voice notes. On view creation it clears old .wav files from the cache,
 * builds the input bar, attaches a chatkit adapter that uses the vehicle id as the local sender
 * id, and loads the first history page. Scrolling then calls onLoadMore, which fetches the next
 * page through the shared pageNumber counter. Outgoing text is added to the top of the list and
 * sent over SignalR, retrying every 2 seconds on failure. Incoming messages and read receipts
 * arrive through EventBus, registered only between onStart and onStop, and unread support messages
 * are reported back to the server as read.
 */
package com.belvito.christianiataxidriver.ui.messages

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.ChatUserType
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.MessagesManager
import com.belvito.christianiataxidriver.service.signalR.MessageMarkAsReadRequest
import com.belvito.christianiataxidriver.service.signalR.MessageSendCallback
import com.belvito.christianiataxidriver.service.signalR.SignalRService
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.common_util.KeyBoardUtils
import com.belvito.christianiataxidriver.util.media.ChatVoiceMessagesUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.varunjohn1990.audio_record_view.AudioRecordView
import cz.msebera.android.httpclient.Header
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.Date

class MessagingChatFragment : BaseFragment(R.layout.messaging_chat_fragment),
    MessagesListAdapter.OnLoadMoreListener, MessageHolders.ContentChecker<ChatMessageModel> {

    /**
     * Read once when the fragment is constructed; if no driver object is stored it is null and the
     * adapter gets a null sender id.
     */
    private val vehicleId = PrefsUtil.getDriverObject()?.vehicleId // vehicle is the sender
    /**
     * Next history page to request. It rises only after a successful response with a body, so a
     * failed load asks for the same page again on the next load-more.
     */
    var pageNumber = 1
    var itemsPerPage =  20
    /**
     * Path of the current recording. It is reset to null when recorder setup fails, which stops
     * onRecordingCompleted from sending it.
     */
    var fileName: String? = null
    private var recorder: MediaRecorder? = null
    /**
     * History pages are appended here and messages sent from this screen go in at index 0;
     * markMessagesAsRead walks only this list.
     */
    val listOfMessages = arrayListOf<ChatMessageModel>()
    private var audioRecordView: AudioRecordView? = null
    private var adapter: MessagesListAdapter<ChatMessageModel>? = null



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any new recording is made, so only files left from earlier visits are
        // removed.
        deleteOldWavFiles()
        // Must run before the prefill and the send listener below, because both read the
        // audioRecordView created there.
        populateMessageSendingView()
        // Prefills the input only when newInstance stored a non-empty string, then focuses it and
        // opens the keyboard.
        arguments?.getString(PRE_POPULATE_MSG_STR,"")?.takeIf { it.isNotEmpty() }?.let { prePopulateMsg->
            audioRecordView?.messageView?.apply {
                setText(prePopulateMsg)
                requestFocus()
                KeyBoardUtils.showKeyBoard(activity as Activity,this)
            }
        }


        val holdersConfig = MessagesListAdapter.HoldersConfig()
        holdersConfig.setIncomingTextConfig(CustomTextIncomingViewHolder::class.java,R.layout.item_custom_incoming_text_msg)
        holdersConfig.setOutcomingTextConfig(CustomTextOutgoingViewHolder::class.java,R.layout.item_custom_outgoing_text_msg)

        // Chatkit compares each message author's id with this sender id to pick the outgoing or
        // incoming holder; no image loader is passed.
        adapter = MessagesListAdapter(vehicleId?.toString(),holdersConfig,null)
        adapter?.setLoadMoreListener(this)
        this.view?.findViewById<MessagesList>(R.id.chatList)?.setAdapter(adapter)
        adapter?.addToEnd(arrayListOf(),false)


        // Sends whatever is in the text field as a text message, then clears the field.
        audioRecordView?.sendView?.setOnClickListener {
            ClickListener.recordEvent("",screenName,TapStreamEnums.ChatMessageFragment.INPUT_LISTENER_CALLED.name)
            audioRecordView?.messageView?.let {
                sendMessage(it.text?.toString(),contentType = MessageContentType.TEXT_MESSAGE)
                it.setText("")
            }
        }


        getHistory()
        this.view?.findViewById<ImageView>(R.id.btnBackArrowChatFragment)?.setOnClickListener(
            object : ClickListener("",screenName,TapStreamEnums.GlobalEventsEnum.BACK_ARROW_CLICKED.name){
                override fun onClickCallback(v: View) {
                    rightPanelRedirection?.redirectBackFromChatFragment()
                }
            }
        )
    }

    private fun deleteOldWavFiles(){
        // GlobalScope is not tied to the fragment, so the deletion keeps running after the view is
        // gone; any failure, including a null context, is logged and reported rather than thrown.
        GlobalScope.launch {
            withContext(Dispatchers.IO){
                try {
                    val path = context!!.cacheDir.absolutePath
                    val cache = File(path)
                    if (cache.exists() && cache.isDirectory) {
                        // listFiles returns null on an I/O error, in which case nothing is
                        // deleted.
                        val files = cache.listFiles() ?: return@withContext
                        if (files.isEmpty()) return@withContext
                        for (file in files) {
                            // Only plain files at the top of the cache directory qualify, with the
                            // extension matched in any case, e.g. "1700000000000.WAV".
                            if(!file.isDirectory && file.extension.equals("wav", ignoreCase = true)){
                                FileUtils.forceDelete(file)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    FirebaseAnalyticsUtil.logOnServer("Audio_Messages_Files_Delete_Failed",Gson().toJson(e))
                }

            }
        }
    }

    /**
     * Builds the input bar inside messageSendView with the emoji, camera and attachment controls
     * hidden, and ties its recording gestures to a MediaRecorder.
     */
    private fun populateMessageSendingView() {
        audioRecordView = AudioRecordView()
        audioRecordView?.initView(view?.findViewById<ViewGroup>(R.id.messageSendView))
        audioRecordView?.hideAttachmentOptionView()
        audioRecordView?.showEmojiIcon(false)
        audioRecordView?.showAttachmentIcon(false)
        audioRecordView?.showCameraIcon(false)

        audioRecordView?.setRecordingListener(object : AudioRecordView.RecordingListener {
            override fun onRecordingStarted() {
                Timber.e("recording started...")

                try{

                    // Naming the file after the current time in milliseconds gives each recording
                    // its own file, which deleteOldWavFiles removes on a later visit.
                    fileName = "${context!!.cacheDir.absolutePath}/${System.currentTimeMillis()}.wav"
                    recorder = MediaRecorder()
                    // MediaRecorder needs this order: source, output format, output file and
                    // encoder, then prepare and start; calling them out of order throws
                    // IllegalStateException.
                    recorder?.apply {
                        setAudioSource(MediaRecorder.AudioSource.MIC)
                        setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                        setOutputFile(fileName)
                        setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

                        try {
                            prepare()
                        } catch (e: IOException) {
                            Timber.e("recording prepare() failed")
                            // Rethrown so the outer catch releases the recorder and clears
                            // fileName.
                            throw e
                        }

                        start()
                    }
                }catch (e: Exception){
                    FirebaseCrashlytics.getInstance().recordException(e)
                    stopRecording()
                    fileName = null
                }

            }

            override fun onRecordingCompleted() {
                try {
                    Timber.e("recording completed...")
                    stopRecording()
                    // Voice notes are only added to the list here, with sendViaSignalR false; the
                    // upload callback set in sendMessage later flags them as uploaded.
                    if (fileName != null) sendMessage(null,true,false, filePath = fileName, contentType = MessageContentType.VOICE_MESSAGE)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun onRecordingLocked() {
               Timber.e("recording locked...")
            }

            // Cancelling releases the recorder but leaves fileName and the file in place.
            override fun onRecordingCanceled() {
                Timber.e("recording cancelled...")
                stopRecording()
            }
        })
    }

    /**
     * stop() throws when the recorder never started or captured nothing, so that error is ignored
     * and release still runs; recorder is always nulled, so repeated calls do nothing.
     */
    private fun stopRecording() {
        try {
            recorder?.apply {
                try {
                    stop()
                } catch (e: Exception) {
                }
                release()
            }
        } catch (e: Exception) {
        } finally {
            recorder = null
        }
    }

    /**
     * Reports voice content for any message whose content type equals the voice-message value,
     * whatever type byte chatkit passes.
     */
    override fun hasContentFor(message: ChatMessageModel?, type: Byte): Boolean {
        return message?.messageContentType == MessageContentType.VOICE_MESSAGE.value
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check prevents the exception EventBus throws on a second register call
        // for the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering stops events while the screen is hidden; playback and any recording in
        // progress are stopped as well.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        ChatVoiceMessagesUtil.killMediaPlayer()
        stopRecording()
    }

    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        // Chatkit's page and item counts are ignored; pageNumber alone drives paging.
        getHistory()
    }

    /**
     * Shows the spinner and requests page pageNumber of itemsPerPage messages; on success it
     * parses the JSON array, fills authors, shows the page and reports unread items, and the
     * spinner is hidden on either outcome.
     */
    private fun getHistory() {
        view?.findViewById<ProgressBar>(R.id.pbChatIsLoading)?.visibility = View.VISIBLE
        MessagesManager().getMessagesHistory(pageNumber,itemsPerPage, object : IRestResponse() {
            override fun onSuccess(
                statusCode: Int,
                headers: Array<Header>?,
                response: ByteArray?
            ) {
                response?.let {
                    val responseStr = String(it, Charset.forName("UTF-8"))
                    Timber.e("Response from chat: $responseStr")
                    // The TypeToken keeps the generic element type so Gson builds ChatMessageModel
                    // objects rather than maps.
                    val listType = object : TypeToken<ArrayList<ChatMessageModel>>() {}.type
                    val list = Gson().fromJson<ArrayList<ChatMessageModel>>(responseStr,listType)
                    list.forEach {
                        // Authors come from senderName and senderId, so messages whose senderId
                        // equals the vehicle id are drawn as outgoing.
                        it.user = ChatMessageAuthor().apply {
                            userName = it.senderName
                            chatUserId = it.senderId?.toString()
                        }
                    }
                    listOfMessages.addAll(list)
                    // addToEnd places older history after the messages already shown.
                    adapter?.addToEnd(list,false)

                    notifyServerForReadMessages(list)

                    // For example, after pages 1 and 2 have loaded, the next load-more requests
                    // page 3.
                    pageNumber++
                }
                view?.findViewById<ProgressBar>(R.id.pbChatIsLoading)?.visibility = View.GONE

            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header>?,
                errorResponse: ByteArray?,
                e: Throwable?
            ) {
                view?.findViewById<ProgressBar>(R.id.pbChatIsLoading)?.visibility = View.GONE
            }

        })
    }

    /**
     * Collects ids of messages with no read date, sent by the support team and not by this
     * vehicle; a missing chatId is sent as -1. The request goes out whenever the list is
     * non-empty, even if no id matched.
     */
    private fun notifyServerForReadMessages(list: ArrayList<ChatMessageModel>) {
        if(list.isNotEmpty()){
            val listOfRemoteIds = arrayListOf<Int>()
            val driverObject = PrefsUtil.getDriverObject()
            list.forEach {
                if (it.readDate == null && it.senderType == ChatUserType.SupportTeam.value && driverObject.vehicleId != it.senderId) {
                    listOfRemoteIds.add(it.chatId ?: -1)
                }
            }

            val readRequestModel = MessageMarkAsReadRequest(driverObject.driverId,driverObject.tenantId,null,listOfRemoteIds,driverObject.vehicleId)
            sendReadRequest(readRequestModel)
        }

    }

    /**
     * On failure it retries after 2 seconds with the same request and no retry limit; if
     * SignalRService.instance is null nothing is sent and no retry is scheduled.
     */
    private fun sendReadRequest(readRequestModel: MessageMarkAsReadRequest) {
        SignalRService.instance?.sendMessageReadToken(readRequestModel,object : MessageSendCallback {
            override fun onSuccess() {
            }

            override fun onFailure(e: Throwable) {
                val handler = Handler()
                handler.postDelayed({ sendReadRequest(readRequestModel)},2000)
            }
        })
    }

    /**
     * Returns the duration in milliseconds, or 0 when the file is missing, cannot be read or has
     * no duration metadata.
     */
    private fun getMediaDuration(file: File,context: Context): Long {
        var duration: Long = 0
        if (!file.exists()) return 0

        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, Uri.fromFile(file))
            val durationValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration = durationValue?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {}
        }
        return duration
    }

    /**
     * Builds an outgoing model authored by this vehicle, optionally sends it over SignalR and
     * optionally inserts it at the top of the list.
     */
    private fun sendMessage(text: CharSequence?, addToUI: Boolean = true, sendViaSignalR: Boolean = true,filePath: String? = null, contentType: MessageContentType) {
        val model = ChatMessageModel().also {
            val systemTime = System.currentTimeMillis()
            // toInt keeps only the low 32 bits of the millisecond clock, giving a local id for
            // this message.
            it.chatId = systemTime.toInt()
            it.msgText = text?.toString()
            it.user = ChatMessageAuthor()
            it.user?.chatUserId = vehicleId?.toString() ?: ""

            val driverObject = PrefsUtil.getDriverObject()
            it.user?.userName = "${driverObject.firstName} ${driverObject.lastName}"
            it.driverId = driverObject.driverId
            it.vehicleId = driverObject.vehicleId
            it.senderId = driverObject.vehicleId

            it.filePath = filePath
            // Marks the message as pointing at a local file whenever a non-blank path was given.
            if(!filePath.isNullOrBlank()) it.isMediaPathLocal = true

            if(contentType == MessageContentType.VOICE_MESSAGE){
                // Worked example: 75400 ms becomes 75 s, so seconds is 15 and minutes is 1, giving
                // "01:15".
                val file = File(filePath)
                var duration = getMediaDuration(file,context!!)
                duration /= 1000
                val seconds = duration % 60
                val minutes = (duration/60).toInt()
                val secondsText = if(seconds > 9) seconds.toString() else "0$seconds"
                val minutesText = if(minutes > 9) minutes.toString() else "0$minutes"
                it.audioDuration = "$minutesText:$secondsText"
                it.isUploaded = false
                it.iMediaUploadSuccess = object : CustomTextOutgoingViewHolder.IMediaUploadSuccess{
                    override fun onMediaUploadSuccess(position: Int) {
                        // The outgoing holder calls this when the upload finishes; only a position
                        // inside the current item count marks the message uploaded and refreshes
                        // it.
                        if((adapter?.itemCount?: -1) > position){
                            it.isUploaded = true
                            adapter?.update(it)
                        }
                    }
                }

            }

            it.messageContentType = contentType.value
            if(sendViaSignalR){
                val callback = object : MessageSendCallback {
                    override fun onSuccess() {

                    }

                    override fun onFailure(e: Throwable) {
                        val handler = Handler()
                        // The retry passes addToUI false so the message is not shown twice, but it
                        // builds a new model with a new chatId and without the file path.
                        handler.postDelayed({ sendMessage(text,false,contentType = contentType) },2000)
                    }
                }

                SignalRService.instance?.sendMessage(it, callback)
            }
        }

        if(addToUI) {
            // Inserting at index 0 keeps listOfMessages newest first, matching addToStart below,
            // which also scrolls to the new item.
            try {
                listOfMessages.add(0,model)
            }catch (ex:Exception){}

            adapter?.addToStart(model, true)
        }
    }



    /**
     * Delivered on the main thread: shows the message at the top, reports it as read if it
     * qualifies, and clears the messaging notification one second later. It is not added to
     * listOfMessages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewMessage(model: ChatMessageModel){
        adapter?.addToStart(model, true)
        val list = arrayListOf(model)
        notifyServerForReadMessages(list)

        Handler().postDelayed({ (activity as? HomeActivity)?.actionBarController?.clearMessagingNotification() },1000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun markMessagesAsRead(model: MarkMessagesAsReadEventBus){
        HomeActivity.getHomeActivity()?.runOnUiThread {
            listOfMessages.forEachIndexed { index, chatModel ->
                if(chatModel.readDate.isNullOrEmpty() && chatModel.user?.chatUserId == PrefsUtil.getDriverObject()?.vehicleId.toString()){
                    try {
                        val readDate = DateTimeUtil.serverDateFormat?.format(Date(System.currentTimeMillis()))
                        listOfMessages[index].readDate = readDate
                        chatModel.readDate = readDate
                        adapter?.update(chatModel)
                    }catch (ex: Exception){
                        Timber.e("Msg Marking as Read exception occurred")
                    }
                }
            }
        }
    }

    companion object {
        private const val PRE_POPULATE_MSG_STR = "PRE_POPULATE_MSG_STR"
        /**
         * A Bundle is attached only for a non-empty message; otherwise arguments stay null and
         * onViewCreated skips the prefill.
         */
        fun newInstance(prePopulateMsg: String?): MessagingChatFragment {
            return MessagingChatFragment().apply {
                if(!prePopulateMsg.isNullOrEmpty()){
                    val bundle = Bundle().apply {
                        putString(PRE_POPULATE_MSG_STR,prePopulateMsg)
                    }
                    arguments = bundle
                }
            }
        }
    }
}
