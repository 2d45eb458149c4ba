/*
 * Android implementation of PlatformToolkit: the constructor builds one of each platform service
 * from the given Context, and the getters hand out those same instances for the toolkit's whole
 * life. Accessories are the exception, since each createAccessory call builds a fresh factory,
 * communication module and accessory. The constructor also sets the static debug flag in
 * SdkBuildType, which isDebugBuild reads back.
 */
package io.mpos.android.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.android.BuildConfig;
import io.mpos.android.shared.AndroidAssetsLoader;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.platform.AssetsLoader;
import io.mpos.platform.DeviceInformation;
import io.mpos.platform.EventDispatcher;
import io.mpos.platform.MposLogger;
import io.mpos.platform.PlatformToolkit;
import io.mpos.platform.SettableLocalizationToolbox;
import io.mpos.shared.communicationmodules.CommunicationModule;
import io.mpos.shared.helper.IntegratorInformationHelper;
import io.mpos.shared.helper.SdkBuildType;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AndroidPlatformToolkit implements PlatformToolkit {

    private DeviceInformation mDeviceInformation;
    private Context mContext;
    private AssetsLoader mAssetsLoader;
    private EventDispatcher mEventDispatcher;
    private SettableLocalizationToolbox mLocalizationToolbox;
    private MposLogger mLogger;
    private AbstractImageHelper abstractImageHelper;


    public AndroidPlatformToolkit(Context context) {
        this.mContext = context;
        mAssetsLoader = new AndroidAssetsLoader(context);
        mDeviceInformation = new AndroidDeviceInformation(context);


        // Bound to the main looper and passed to the dispatcher together with the executor.
        Handler handler = new Handler(Looper.getMainLooper());

        // A single worker thread, so submitted tasks run one at a time in submission order; the
        // thread factory only gives that thread a fixed name.
        ExecutorService executorService = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "io.sydatra.mpos-event.dispatcher"));
        mEventDispatcher = new AndroidEventDispatcher(handler, executorService);
        mLocalizationToolbox = new AndroidLocalizationToolbox(context, new IntegratorInformationHelper());
        mLogger = new AndroidMposLogger();
        abstractImageHelper = new AndroidImageHelper();
        // SdkBuildType holds the flag statically, so each toolkit built writes it and the last one
        // decides what isDebugBuild returns.
        SdkBuildType.setDebugBuild(BuildConfig.DEBUG_BUILD);
    }

    @Override
    public DeviceInformation getDeviceInformation() {
        return mDeviceInformation;
    }

    @Override
    public AssetsLoader getAssetsLoader() {
        return mAssetsLoader;
    }

    @Override
    public Accessory createAccessory(AccessoryParameters accessoryParameters) {
        // Read from the localization toolbox at call time; the factory uses it only when the
        // parameters carry no locale of their own.
        Locale currentSystemLocale = mLocalizationToolbox.getLocale();

        AndroidAccessoryFactory accessoryFactory = new AndroidAccessoryFactory(currentSystemLocale, accessoryParameters);
        // The module must exist before the accessory that wraps it; IllegalArgumentException from
        // either step reaches the caller, and the result is null for a family the factory has no
        // case for.
        CommunicationModule module = accessoryFactory.createCommunicationModule(mContext);
        return accessoryFactory.createAccessory(module);
    }

    @Override
    public EventDispatcher getEventDispatcher() {
        return mEventDispatcher;
    }

    @Override
    public SettableLocalizationToolbox getLocalizationToolbox() {
        return mLocalizationToolbox;
    }

    @Override
    public MposLogger getLogger() {
        return mLogger;
    }

    @Override
    public boolean isDebugBuild() {
        return SdkBuildType.isDebugBuild();
    }

    @Override
    public AbstractImageHelper getImageHelper() {
        return abstractImageHelper;
    }
}
