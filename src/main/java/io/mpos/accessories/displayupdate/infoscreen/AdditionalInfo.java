/*
 * Queues info screens of three kinds, at most one pending per kind, and hands them out in a fixed
 * priority: PIN status first, then expired application, then invalid start date. Callers loop on
 * hasNext and popNextInfo. Once a kind has been popped it is recorded in infosDisplayed, and later
 * adds of that kind are dropped, so each kind is shown at most once for the life of an instance.
 */
package io.mpos.accessories.displayupdate.infoscreen;

import io.mpos.paymentdetails.PinInformation;

import java.util.EnumMap;
import java.util.EnumSet;

public class AdditionalInfo {

    private EnumMap<DisplayInfoType, InformationToDisplay> infosToDisplay = new EnumMap<>(DisplayInfoType.class);
    private EnumSet<DisplayInfoType> infosDisplayed = EnumSet.noneOf(DisplayInfoType.class);

    /**
     * Adding a kind that is still pending replaces the earlier screen, since the map holds one
     * entry per kind. A kind already popped is silently ignored.
     */
    private void addInfo(DisplayInfoType type, InformationToDisplay info) {
        if (!infosDisplayed.contains(type)) {
            infosToDisplay.put(type, info);
        }
    }

    public void addApplicationExpired() {
        addInfo(DisplayInfoType.EXPIRED_APPLICATION, new ExpiredApplicationScreen());
    }

    public void addInvalidStartDate() {
        addInfo(DisplayInfoType.INVALID_START_DATE, new InvalidStartDateScreen());
    }

    public void addPinInformation(PinInformation pinInformation) {
        addInfo(DisplayInfoType.PIN_STATUS, new PinInformationScreen(pinInformation));
    }

    public boolean hasNext() {
        return infosToDisplay.size() > 0;
    }

    /**
     * The checks run in a fixed order, PIN status, then expired application, then invalid start
     * date, whatever order the adds came in. It returns null only when nothing is pending, which
     * is exactly when hasNext is false.
     */
    public InformationToDisplay popNextInfo() {
        if (infosToDisplay.containsKey(DisplayInfoType.PIN_STATUS)) {
            infosDisplayed.add(DisplayInfoType.PIN_STATUS);
            return infosToDisplay.remove(DisplayInfoType.PIN_STATUS);
        } else if (infosToDisplay.containsKey(DisplayInfoType.EXPIRED_APPLICATION)) {
            infosDisplayed.add(DisplayInfoType.EXPIRED_APPLICATION);
            return infosToDisplay.remove(DisplayInfoType.EXPIRED_APPLICATION);
        } else if (infosToDisplay.containsKey(DisplayInfoType.INVALID_START_DATE)) {
            infosDisplayed.add(DisplayInfoType.INVALID_START_DATE);
            return infosToDisplay.remove(DisplayInfoType.INVALID_START_DATE);
        }

        return null;
    }

    private enum DisplayInfoType {
        PIN_STATUS,
        EXPIRED_APPLICATION,
        INVALID_START_DATE
    }
}
