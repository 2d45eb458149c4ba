/*
 * Builds the two halves of a card-reader connection from one AccessoryParameters: first a
 * CommunicationModule chosen by accessory family and connection type, then an Accessory chosen by
 * family alone that wraps that module. Apart from the mock types, every concrete class is found by
 * name through reflection and built through its public constructor, so a library that is not on
 * the classpath shows up only at call time, as an IllegalArgumentException after the failure is
 * logged. The locale fixed in the constructor is handed to each accessory built. The module must
 * be created first and passed to createAccessory, as AndroidPlatformToolkit does.
 */
package io.mpos.android.internal;

import android.content.Context;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.communicationmodules.CommunicationModule;
import io.mpos.shared.helper.Log;
import io.mpos.shared.mock.MockCommunicationModule;
import io.mpos.shared.mock.MockPaymentAccessory;

import java.lang.reflect.Constructor;
import java.util.Locale;

public class AndroidAccessoryFactory {

    /**
     * Tag passed to Log.e for every instantiation failure in both factory methods.
     */
    public static final String LOG_TAG = "CommunicationModuleHelper";

    /**
     * Read on every create call for the family, connection type, idle text, keep-alive flag and
     * optional locale.
     */
    private final AccessoryParameters mAccessoryParameters;
    /**
     * Set once in the constructor and given to each accessory built, either through setLocale or,
     * for Ingenico, through its constructor.
     */
    private Locale mLocale;

    public AndroidAccessoryFactory(Locale defaultLocale, AccessoryParameters parameters) {
        mAccessoryParameters = parameters;
        // The parameters' own locale wins; e.g. parameters with no locale and a default of
        // Locale.GERMANY leave mLocale as Locale.GERMANY, while parameters carrying Locale.FRANCE
        // keep Locale.FRANCE whatever the default.
        if (parameters.getLocale() == null) mLocale = defaultLocale;
        else mLocale = parameters.getLocale();
    }

    /**
     * Chooses in two levels: UNKNOWN and MOCK are settled by family alone, and every other family
     * then goes through the connection type. The context is passed only to constructors that take
     * one; the TCP module is built without it. Every path either returns a module or throws
     * IllegalArgumentException, so this method never returns null.
     */
    public CommunicationModule createCommunicationModule(Context context) {
        switch (mAccessoryParameters.getAccessoryFamily()) {
            case UNKNOWN:
                throw new IllegalArgumentException("Cannot create communication module for accessory family mode UNKNOWN");
            case MOCK:
                // The mock module is built directly, whatever connection type the parameters name.
                return new MockCommunicationModule(mAccessoryParameters);
            default:
                switch (mAccessoryParameters.getAccessoryConnectionType()) {
                    case UNKNOWN:
                        throw new IllegalArgumentException("Cannot create communication module for connection type UNKNOWN");
                    // Three classes serve this connection type: BBPOS_WISEPAD and INGENICO get
                    // their own modules, and any other family falls to the generic external
                    // module, e.g. MIURA_MPI over EXTERNAL_ACCESSORY gets
                    // ExternalCommunicationModule.
                    case EXTERNAL_ACCESSORY:
                        if(mAccessoryParameters.getAccessoryFamily() == AccessoryFamily.BBPOS_WISEPAD) {
                            try {
                                // Looked up by name, so a missing class, a missing (Context,
                                // AccessoryParameters) constructor, a failure inside that
                                // constructor or a failed cast all land in the catch below.
                                Class wisePadCommunicationModuleClass = Class.forName("io.mpos.accessories.bbpos.comlinks.WisePadCommunicationModule");
                                Constructor wisePadCommunicationModuleClassConstructor = wisePadCommunicationModuleClass.getConstructor(Context.class, AccessoryParameters.class);
                                return (CommunicationModule) wisePadCommunicationModuleClassConstructor.newInstance(context, mAccessoryParameters);
                            } catch (Exception e) {
                                // The cause goes to the log only; the thrown exception carries
                                // just the message.
                                Log.e(LOG_TAG, "Can't create a WisePadCommunicationModule instance. Have you added the mpos.accessories.bbpos lib to your classpath?", e);
                                throw new IllegalArgumentException("Can't create a WisePadCommunicationModule instance. Have you added the mpos.accessories.bbpos lib to your classpath?");
                            }
                        }
                        else if(mAccessoryParameters.getAccessoryFamily() == AccessoryFamily.INGENICO) {
                            try {
                                Class ingenicoCommunicationModuleClass = Class.forName("io.mpos.comlinks.bluetooth.ingenico.IngenicoBluetoothCommunicationModule");
                                Constructor ingenicoCommunicationModuleConstructor = ingenicoCommunicationModuleClass.getConstructor(Context.class, AccessoryParameters.class);
                                return (CommunicationModule) ingenicoCommunicationModuleConstructor.newInstance(context, mAccessoryParameters);
                            } catch (Exception e) {
                                Log.e(LOG_TAG, "Can't create an IngenicoBluetoothCommunicationModule instance. Have you added the mpos.android.comlinks.bluetooth.ingenico lib to your classpath?", e);
                                throw new IllegalArgumentException("Can't create an IngenicoBluetoothCommunicationModule instance. Have you added the mpos.android.comlinks.bluetooth.ingenico lib to your classpath?");
                            }
                        }
                        else {
                            try {
                                // Fallback for every family not matched above, which includes
                                // BBPOS_CHIPPER, PAX, MIURA_MPI and VERIFONE_VIPA over this
                                // connection type.
                                Class fixedCommunicationModuleClass = Class.forName("io.mpos.comlinks.bluetooth.ExternalCommunicationModule");
                                Constructor fixedCommunicationModuleConstructor = fixedCommunicationModuleClass.getConstructor(Context.class, AccessoryParameters.class);
                                return (CommunicationModule) fixedCommunicationModuleConstructor.newInstance(context, mAccessoryParameters);
                            } catch (Exception e) {
                                Log.e(LOG_TAG, "Can't create an ExternalCommunicationModule instance. Have you added the mpos.comlinks.bluetooth lib to your classpath?", e);
                                throw new IllegalArgumentException("Can't create an ExternalCommunicationModule instance. Have you added the mpos.comlinks.bluetooth lib to your classpath?");
                            }
                        }
                    // Only BBPOS_CHIPPER has an audio-jack module; any other family throws below
                    // before any class is loaded.
                    case AUDIO_JACK:
                        if(mAccessoryParameters.getAccessoryFamily() == AccessoryFamily.BBPOS_CHIPPER) {
                            try {
                                Class bbposCommunicationModuleClass = Class.forName("io.mpos.accessories.bbpos.comlinks.ChipperCommunicationModule");
                                Constructor fixedCommunicationModuleConstructor = bbposCommunicationModuleClass.getConstructor(Context.class, AccessoryParameters.class);
                                return (CommunicationModule) fixedCommunicationModuleConstructor.newInstance(context, mAccessoryParameters);
                            } catch (Exception e) {
                                Log.e(LOG_TAG, "Can't create an BbposCommunicationModule instance. Have you added the mpos.accessories.bbpos lib to your classpath?", e);
                                throw new IllegalArgumentException("Can't create an BbposCommunicationModule instance. Have you added the mpos.accessories.bbpos lib to your classpath?");
                            }
                        }
                        else {
                            throw new IllegalArgumentException("No implementation that allows to create accessory" + mAccessoryParameters.getAccessoryFamily() + "using connection type:" + mAccessoryParameters.getAccessoryConnectionType());
                        }
                    // Three families share one TCP module built from the parameters alone; e.g.
                    // VERIFONE_VIPA over TCP gets TcpCommunicationModule, while BBPOS_WISEPAD over
                    // TCP throws.
                    case TCP:
                        if(mAccessoryParameters.getAccessoryFamily() == AccessoryFamily.MIURA_MPI
                                || mAccessoryParameters.getAccessoryFamily() == AccessoryFamily.VERIFONE_VIPA
                                || mAccessoryParameters.getAccessoryFamily() == AccessoryFamily.INGENICO) {
                            try {
                                Class fixedCommunicationModuleClass = Class.forName("io.mpos.comlinks.tcp.TcpCommunicationModule");
                                Constructor fixedCommunicationModuleConstructor = fixedCommunicationModuleClass.getConstructor(AccessoryParameters.class);
                                return (CommunicationModule) fixedCommunicationModuleConstructor.newInstance(mAccessoryParameters);
                            } catch (Exception e) {
                                Log.e(LOG_TAG, "Can't create an TcpCommunicationModule instance. Have you added the mpos.comlinks.tcp lib to your classpath?", e);
                                throw new IllegalArgumentException("Can't create an TcpCommunicationModule instance. Have you added the mpos.comlinks.tcp lib to your classpath?");
                            }
                        }
                        else {
                            throw new IllegalArgumentException("No implementation that allows to create accessory" + mAccessoryParameters.getAccessoryFamily() + "using connection type:" + mAccessoryParameters.getAccessoryConnectionType());
                        }
                    // Only PAX is accepted for the integrated connection; any other family throws.
                    case INTEGRATED:
                        if(mAccessoryParameters.getAccessoryFamily() == AccessoryFamily.PAX) {
                            try {
                                Class paxCommunicationModuleClass = Class.forName("io.mpos.accessories.pax.comlinks.IntegratedCommunicationsModule");
                                Constructor paxCommunicationConstructor = paxCommunicationModuleClass.getConstructor(Context.class, AccessoryParameters.class);
                                return (CommunicationModule) paxCommunicationConstructor.newInstance(context, mAccessoryParameters);
                            } catch (Exception e) {
                                Log.e(LOG_TAG, "Can't create a IntegratedCommunicationsModule instance. Have you added the mpos.accessories.pax lib to your classpath?", e);
                                throw new IllegalArgumentException("Can't create a IntegratedCommunicationsModule instance. Have you added the mpos.accessories.pax lib to your classpath?");
                            }
                        }
                        else {
                            throw new IllegalArgumentException("No implementation that allows to create accessory" + mAccessoryParameters.getAccessoryFamily() + "using connection type:" + mAccessoryParameters.getAccessoryConnectionType());
                        }
                    // Reached by any connection type not named in the cases above.
                    default:
                        throw new IllegalArgumentException("No implementation that allows to create accessory for connection type:" + mAccessoryParameters.getAccessoryConnectionType());
                }
        }
    }

    /**
     * Builds the shared error text for createAccessory; e.g. ("PaxPaymentAccessory",
     * "mpos.android.accessories.pax") gives "Can't create a PaxPaymentAccessory instance. Did you
     * add the mpos.android.accessories.pax package to your classpath?".
     */
    private static String getAccessoryInstantiationFailedMessage(final String accessoryName, final String accessoryClass) {
        return "Can't create a " + accessoryName + " instance. Did you add the " + accessoryClass + " package to your classpath?";
    }

    /**
     * Chooses the accessory class by family only and hands it the module from
     * createCommunicationModule; the connection type is not consulted here. Unlike the module
     * path, each thrown IllegalArgumentException keeps the reflective failure as its cause.
     * Returns null for any family that has no case below.
     */
    public Accessory createAccessory(CommunicationModule communicationModule) {

        // Used where idle-screen text is set as well as the locale; the BBPOS and PAX branches use
        // the plain Accessory type and only set the locale.
        AbstractPaymentAccessory paymentAccessory;
        Accessory accessory;
        switch (mAccessoryParameters.getAccessoryFamily()) {
        case UNKNOWN:
            throw new IllegalArgumentException("Cannot create accessory for type UNKNOWN");
        case MOCK:
            paymentAccessory = new MockPaymentAccessory(communicationModule);
            // Locale first, then idle text, the same order as in the Miura and VIPA branches; the
            // idle text and keep-alive flag both come from the parameters.
            paymentAccessory.setLocale(mLocale);
            paymentAccessory.setIdleScreenText(mAccessoryParameters.getIdleText(), mAccessoryParameters.isKeepAlive());
            return paymentAccessory;

        case MIURA_MPI:
            try {
                // Looked up by name like the modules; any failure, including the cast to
                // AbstractPaymentAccessory, is caught below and rethrown with its cause.
                Class miuraPaymentAccessoryClass = Class.forName("io.mpos.accessories.miura.MiuraPaymentAccessory");
                Constructor miuraPaymentAccessoryConstructor = miuraPaymentAccessoryClass.getConstructor(CommunicationModule.class);
                paymentAccessory = (AbstractPaymentAccessory) miuraPaymentAccessoryConstructor.newInstance(communicationModule);
                paymentAccessory.setLocale(mLocale);
                paymentAccessory.setIdleScreenText(mAccessoryParameters.getIdleText(), mAccessoryParameters.isKeepAlive());
                return paymentAccessory;
            } catch (Exception e) {
                String errorMessage = getAccessoryInstantiationFailedMessage("MiuraPaymentAccessory", "mpos.java.accessories.miura");
                Log.e(LOG_TAG, errorMessage, e);
                throw new IllegalArgumentException(errorMessage, e);
            }

        case VERIFONE_VIPA:
            try {
                Class vipaPaymentAccessoryClass = Class.forName("io.mpos.accessories.vipa.VipaPaymentAccessory");
                Constructor vipaPaymentAccessoryConstructor = vipaPaymentAccessoryClass.getConstructor(CommunicationModule.class);
                paymentAccessory = (AbstractPaymentAccessory) vipaPaymentAccessoryConstructor.newInstance(communicationModule);
                paymentAccessory.setLocale(mLocale);
                paymentAccessory.setIdleScreenText(mAccessoryParameters.getIdleText(), mAccessoryParameters.isKeepAlive());
                return paymentAccessory;
            } catch (Exception e) {
                String errorMessage = getAccessoryInstantiationFailedMessage("VipaPaymentAccessory", "mpos.java.accessories.vipa");
                Log.e(LOG_TAG, errorMessage, e);
                throw new IllegalArgumentException(errorMessage, e);
            }

        // Both BBPOS families share one accessory class; only their communication modules differ.
        case BBPOS_CHIPPER:
        case BBPOS_WISEPAD:
            try {
                Class bbposPaymentAccessoryClass = Class.forName("io.mpos.accessories.bbpos.BbposPaymentAccessory");
                Constructor bbposPaymentAccessoryConstructor = bbposPaymentAccessoryClass.getConstructor(CommunicationModule.class);
                // Cast only to Accessory, so no idle-screen text is set for these families.
                accessory = (Accessory) bbposPaymentAccessoryConstructor.newInstance(communicationModule);
                accessory.setLocale(mLocale);
                return accessory;
            } catch (Exception e) {
                String errorMessage = getAccessoryInstantiationFailedMessage("BbposPaymentAccessory", "mpos.android.accessories.bbpos");
                Log.e(LOG_TAG, errorMessage, e);
                throw new IllegalArgumentException(errorMessage, e);
            }

        case PAX:
            try {
                Class paxPaymentAccessoryClass = Class.forName("io.mpos.accessories.pax.PaxPaymentAccessory");
                Constructor paxPaymentAccessoryConstructor = paxPaymentAccessoryClass.getConstructor(CommunicationModule.class);
                accessory = (Accessory) paxPaymentAccessoryConstructor.newInstance(communicationModule);
                accessory.setLocale(mLocale);
                return accessory;
            } catch (Exception e) {
                String errorMessage = getAccessoryInstantiationFailedMessage("PaxPaymentAccessory", "mpos.android.accessories.pax");
                Log.e(LOG_TAG, errorMessage, e);
                throw new IllegalArgumentException(errorMessage, e);
            }

        case INGENICO:
            try {
                // The Ingenico wrapper takes the locale in its constructor instead of through
                // setLocale, so the constructor looked up must accept (CommunicationModule,
                // Locale).
                Class ingenicoPaymentAccessoryClass = Class.forName("io.mpos.ingenico.wrappers.accessories.IngenicoPaymentAccessoryW");
                Constructor ingenicoPaymentAccessoryConstructor = ingenicoPaymentAccessoryClass.getConstructor(CommunicationModule.class, Locale.class);
                paymentAccessory = (AbstractPaymentAccessory) ingenicoPaymentAccessoryConstructor.newInstance(communicationModule ,mLocale);
                paymentAccessory.setIdleScreenText(mAccessoryParameters.getIdleText(), mAccessoryParameters.isKeepAlive());
                return paymentAccessory;
            } catch (Exception e) {
                String errorMessage = getAccessoryInstantiationFailedMessage("IngenicoPaymentAccessoryW", "mpos.java.accessories.ingenico");
                Log.e(LOG_TAG, errorMessage, e);
                throw new IllegalArgumentException(errorMessage, e);
            }
        }

        // Reached for any family with no case above; the caller then gets null instead of an
        // exception.
        return null;
    }
}
