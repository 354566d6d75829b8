/*
 * Builds a DeviceInfo snapshot from TelephonyManager: device and subscriber identifiers, SIM
 * serial, operator code and country code, plus the serving cell and network ids when a location
 * permission is held. The device id is normalized to lowercase alphanumerics before it is stored.
 * Cell fields are filled only for CDMA or GSM locations; any other case leaves them at whatever
 * DeviceInfo starts with.
 */
package com.x.mvp.util;

import android.Manifest;
import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.x.mvp.data.model.device.DeviceInfo;

import java.util.Locale;

public class DeviceInfoUtils {
    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // IMEI 小写，正则去掉非字母数字字符
        String getDeviceId =  tm.getDeviceId();
        // Null stays null; otherwise the id is lowercased and every non-alphanumeric character is
        // removed, so "35-AB 12" becomes "35ab12".
        deviceInfo.deviceId = getDeviceId == null ? null : getDeviceId.toLowerCase(Locale.getDefault()).replaceAll("[^\\da-zA-Z]*", "");
        deviceInfo.subscriberId = tm.getSubscriberId();
        deviceInfo.simSerialNumber = tm.getSimSerialNumber();
        deviceInfo.networkOperator = tm.getNetworkOperator();
        deviceInfo.networkCountryIso = tm.getNetworkCountryIso();

        // 基站位置
        if (PermissionUtils.checkPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                PermissionUtils.checkPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Reached only when fine or coarse location is granted, as checked through
            // PermissionUtils; a null cell location skips both branches.
            CellLocation cellLocation = tm.getCellLocation();
            if (cellLocation != null) {
                if (cellLocation instanceof CdmaCellLocation) {
                    // CDMA 基站 ID
                    deviceInfo.cellId = ((CdmaCellLocation) cellLocation).getBaseStationId();
                    // CDMA 网络 ID
                    deviceInfo.networkId = ((CdmaCellLocation) cellLocation).getNetworkId();

                } else if (cellLocation instanceof GsmCellLocation) {
                    // GSM GPRS UMTC 基站 ID
                    deviceInfo.cellId = ((GsmCellLocation) cellLocation).getCid();
                    // For GSM the location area code fills the networkId slot, so the field's
                    // meaning depends on which branch ran.
                    deviceInfo.networkId = ((GsmCellLocation) cellLocation).getLac();
                }
            }
        }

        return deviceInfo;
    }
}
