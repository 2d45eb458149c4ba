/*
 * Adapts a LocalizationServer instance to LocalizationArrayProvider by passing each request on to
 * its centered-array method. Callers can therefore supply their own server instead of a shared
 * one.
 */
package io.mpos.localization;

import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;

public class ServerLocalizationProvider implements LocalizationArrayProvider {
    private final LocalizationServer localizationServer;

    public ServerLocalizationProvider(LocalizationServer localizationServer) {
        this.localizationServer = localizationServer;
    }

    @Override
    public String[] getLocalizationArray(LocalizationPromptParameters promptParameters) {
        return localizationServer.getCenteredLocalizationArray(promptParameters);
    }
}
