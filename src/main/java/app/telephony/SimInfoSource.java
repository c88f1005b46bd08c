/*
 * Declares three SIM lookups: operator name, operator and country ISO.
 */
package app.telephony;

/**
 * The SIM details TelephonySimInfo reads from the platform; each may be null.
 */
public interface SimInfoSource {
    String getSimOperatorName();

    String getSimOperator();

    String getSimCountryIso();
}
