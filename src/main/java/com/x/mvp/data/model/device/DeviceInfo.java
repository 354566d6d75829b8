/*
 * Plain holder of device, build and network identifiers with public fields and no logic; the int
 * fields versionCode, cellId and networkId stay 0 until something sets them.
 */
package com.x.mvp.data.model.device;

/**
 * What DeviceInfoUtils reads from the device and ApiGateway.reportDevice sends.
 */
public class DeviceInfo {
    public String deviceId;
    public String imei;
    public String mac;
    public String androidId;
    public String model;
    public String osVersion;
    public int versionCode;
    public String channel;
    public String packageName;
    public String brand;
    public String subscriberId;
    public String simSerialNumber;
    public String networkOperator;
    public String networkCountryIso;
    public int cellId;
    public int networkId;
}
