/*
 * Reads the SIM operator name, operator code and country ISO from the system TelephonyManager,
 * returning null from all three getters when no service was obtained.
 */
package app.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephonySimInfo implements SimInfoSource {

    private final TelephonyManager telephonyManager;

    public TelephonySimInfo(Context context) {
        // The service lookup result is stored as is, possibly null; each getter checks it before
        // calling through.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public String getSimOperatorName() {
        if (telephonyManager != null) {
            return telephonyManager.getSimOperatorName();
        }
        return null;
    }

    @Override
    public String getSimOperator() {
        if (telephonyManager != null) {
            return telephonyManager.getSimOperator();
        }
        return null;
    }

    @Override
    public String getSimCountryIso() {
        if (telephonyManager != null) {
            return telephonyManager.getSimCountryIso();
        }
        return null;
    }
}
