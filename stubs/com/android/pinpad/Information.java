// Stand-in for the vendor pinpad service (com.android.pinpad.Information): the pinpad's identity as the service reports it.
package com.android.pinpad;

public class Information {
    public String serialNumber;
    public String cpuSerialNumber;
    public String capabilities;
    public String firmwareName;
    public String firmwareVersion;
    public String applicationName;
    public String applicationVersion;
    public String firmwareKeysVersion;
    public String applicationKeysVersion;
    public String loaderKeysVersion;
}
