/*
 * Static helpers for runtime permission checks: a platform version test, and a filter that returns
 * which of the given permissions the context does not currently hold.
 */
package com.evriVan.huiwanSdk.huiwan.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * True on API level 23 (Android 6.0) and above, where dangerous permissions must be granted at
     * runtime.
     */
    public static boolean isVersionCodeM(){
        return Build.VERSION.SDK_INT>=Build.VERSION_CODES.M;
    }

    /**
     * 获取未允许的权限集合
     */
    public static List<String> getDeniedList(Context context,String... permissions){
        List<String> denyArray=new ArrayList<>();
        // With no permissions passed, an empty mutable list is returned rather than null.
        if(permissions.length==0) return denyArray;
        for (String ps:permissions){
            // Keeps the input order, and a denied permission listed twice appears twice.
            if(ContextCompat.checkSelfPermission(context,ps)== PackageManager.PERMISSION_DENIED){
                denyArray.add(ps);
            }
        }
        return denyArray;
    }

}
