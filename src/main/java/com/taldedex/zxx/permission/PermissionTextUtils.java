/*
 * Turns Android permission names into user-facing strings from string resources.
 * getPermissionGroupResId folds each permission into a shared key and returns that key's nickname
 * string id. The static maps link keys to nickname ids and nickname ids to description ids. The
 * public text methods read the final ids through a Context and return an empty string when a
 * lookup comes back null or 0. getPermissionsMessage builds a newline-separated list of distinct
 * texts for a whole request.
 */
package com.taldedex.zxx.permission;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.taldedex.zxx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PermissionTextUtils {

    /**
     * Keys are either a group name or a single permission name; values are nickname string ids.
     */
    private static final Map<String, Integer> permissionNickNameIds = new HashMap<>();
    /**
     * Maps each nickname string id to its description string id; every id put here is also a value
     * in the map above.
     */
    private static final Map<Integer, Integer> permissionDescriptionIds = new HashMap<>();

    static {
        // Permissions with a group key share one nickname and description: both storage
        // permissions, both location permissions, and the Bluetooth and nearby Wi-Fi permissions,
        // as getPermissionGroupResId shows.
        permissionNickNameIds.put("storage_group", R.string.common_permission_storage);
        permissionDescriptionIds.put(R.string.common_permission_storage, R.string.common_permission_storage_description);

        permissionNickNameIds.put("android.permission.CAMERA", R.string.common_permission_camera);
        permissionDescriptionIds.put(R.string.common_permission_camera, R.string.common_permission_camera_description);

        permissionNickNameIds.put("android.permission.RECORD_AUDIO", R.string.common_permission_microphone);
        permissionDescriptionIds.put(R.string.common_permission_microphone, R.string.common_permission_microphone_description);

        permissionNickNameIds.put("android.permission.CALL_PHONE", R.string.common_permission_phone);
        permissionDescriptionIds.put(R.string.common_permission_phone, R.string.common_permission_phone_description);


        permissionNickNameIds.put("nearby_devices_group", R.string.common_permission_nearby_devices);
        // Both branches store the same description id, so this entry does not vary with SDK level.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionDescriptionIds.put(R.string.common_permission_nearby_devices, R.string.common_permission_nearby_devices_description);
        } else {
            permissionDescriptionIds.put(R.string.common_permission_nearby_devices, R.string.common_permission_nearby_devices_description);
        }

        permissionNickNameIds.put("location_group", R.string.common_permission_location);
        // All three branches store the same id, so the location text does not vary with SDK level
        // either.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionDescriptionIds.put(R.string.common_permission_location, R.string.common_permission_location_description);
        } else if (Build.VERSION.SDK_INT >= 31) {
            permissionDescriptionIds.put(R.string.common_permission_location, R.string.common_permission_location_description);
        } else {
            permissionDescriptionIds.put(R.string.common_permission_location, R.string.common_permission_location_description);

        }

       int activityRecognition;
        // Only this entry's nickname changes with SDK level: API 30 and up get the api30 string,
        // and older levels get the api29 string.
        if (Build.VERSION.SDK_INT >= 30) {
            activityRecognition = R.string.common_permission_activity_recognition_api30;
        } else {
            activityRecognition = R.string.common_permission_activity_recognition_api29;
        }
        permissionNickNameIds.put("android.permission.ACTIVITY_RECOGNITION", activityRecognition);
        // The description is keyed by whichever nickname id was chosen, so getDescriptionResId
        // finds it on every SDK level.
        permissionDescriptionIds.put(activityRecognition, R.string.common_permission_activity_recognition_description);
    }

    /**
     * Returns description text: it maps the permission to its group nickname id, looks up the
     * paired description id, and reads that string. For example, ACCESS_FINE_LOCATION gives
     * location_group's nickname id and then its description string. An unmapped permission yields
     * an empty string.
     */
    public static String getPermissionNickName(Context context, String permission) {
        String nickName = "";
        Integer permissionGroupNickNameId = getPermissionGroupResId(context, permission);
        if (permissionGroupNickNameId != null && permissionGroupNickNameId != 0) {
            Integer permissionGroupDescriptionId = getDescriptionResId(permissionGroupNickNameId);
            if (permissionGroupDescriptionId != null && permissionGroupDescriptionId != 0) {
                nickName = context.getString(permissionGroupDescriptionId);
            }
        }
        return nickName;
    }

    /**
     * Keeps the first occurrence of each non-empty text in request order. For example,
     * ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION and CAMERA give two entries, the location text
     * then the camera text, because both location permissions share one group. A null array throws
     * at the loop.
     */
    public static List<String> getPermissionNickNames(Context context, String[] permissions) {
        List<String> nickNames = new ArrayList<>();
        for (String permission : permissions) {
            String permissionNickName = getPermissionNickName(context, permission);
            if (!TextUtils.isEmpty(permissionNickName) && !nickNames.contains(permissionNickName)) {
                nickNames.add(permissionNickName);
            }
        }
        return nickNames;
    }


    /**
     * Joins the texts from getPermissionNickNames with newline separators and no trailing newline;
     * an array with no mapped permission gives an empty string.
     */
    public static String getPermissionsMessage(Context context, String[] permissions) {
        StringBuilder messageBuilder = new StringBuilder();
        List<String> permissionNickNameList = getPermissionNickNames(context, permissions);
        for (String permissionNickName : permissionNickNameList) {
            if (TextUtils.isEmpty(permissionNickName)) {
                continue;
            }
            if (messageBuilder.length() == 0) {
                messageBuilder.append(permissionNickName);
            } else {
                messageBuilder.append("\n");
                messageBuilder.append(permissionNickName);
            }
        }
        return messageBuilder.toString();
    }

    /**
     * Reads the string for the group nickname id from getPermissionGroupResId, with no description
     * lookup; unmapped permissions give an empty string.
     */
    public static String getPermissionDescription(Context context, String permission) {
        Integer permissionDescriptionId = getPermissionGroupResId(context, permission);
        if (permissionDescriptionId != null && permissionDescriptionId != 0) {
            return context.getString(permissionDescriptionId);
        }
        return "";
    }

    /**
     * Returns null when the id was never put in permissionDescriptionIds.
     */
    public static Integer getDescriptionResId(int permissionNickNameStringId) {
        return permissionDescriptionIds.get(permissionNickNameStringId);
    }

    /**
     * Switches on the exact permission string, so a null permission throws NullPointerException.
     * Permissions not listed fall to default and return 0.
     */
    public static Integer getPermissionGroupResId(Context context, String permission) {
        Integer permissionResId = 0;
        switch (permission) {
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                permissionResId = permissionNickNameIds.get("storage_group");
                break;

            // No entry under this key is put in the static block, so this case returns null;
            // callers treat null and 0 alike as unmapped.
            case "android.permission.READ_PHONE_STATE":
                permissionResId = permissionNickNameIds.get("android.permission.READ_PHONE_STATE");
                break;

            case "android.permission.CALL_PHONE":
                permissionResId = permissionNickNameIds.get("android.permission.CALL_PHONE");
                break;

            case "android.permission.CAMERA":
                permissionResId = permissionNickNameIds.get("android.permission.CAMERA");
                break;

            case "android.permission.ACTIVITY_RECOGNITION":
                permissionResId = permissionNickNameIds.get("android.permission.ACTIVITY_RECOGNITION");
                break;

            case "android.permission.RECORD_AUDIO":
                permissionResId = permissionNickNameIds.get("android.permission.RECORD_AUDIO");
                break;

            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_FINE_LOCATION":
                permissionResId = permissionNickNameIds.get("location_group");
                break;

            // All four names share nearby_devices_group, so they collapse to one text in
            // getPermissionNickNames.
            case "android.permission.BLUETOOTH_SCAN":
            case "android.permission.BLUETOOTH_CONNECT":
            case "android.permission.BLUETOOTH_ADVERTISE":
            case "android.permission.NEARBY_WIFI_DEVICES":
                permissionResId = permissionNickNameIds.get("nearby_devices_group");
                break;

            default:
                break;
        }
        return permissionResId;
    }
}
