/*
 * Collects named call records in one process-wide map and turns them into a one-line diagnostic
 * message. put groups records by name in first-seen order. checkLog first checks the app's
 * launcher activity against com.dalsabex.SplashActivity, then compares the recorded names with a
 * fixed list of required entries. Nothing here clears the map, so every record since process start
 * counts.
 */
package com.dalsabex.channel.sample;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TestLog {
    /**
     * One recorded call; name is the grouping key and must equal a checkLog key exactly to count.
     */
    static public class TestRecord{
        public String name;
        public String params;
        public TestRecord(String name, String params) {
            this.name = name;
            this.params = params;
        }
    }

    /**
     * Insertion order is kept, so getAll iterates names by their first put.
     */
    private static Map<String, List<TestRecord>> records = new LinkedHashMap<>();

    private TestLog(){};

    /**
     * Duplicates are kept: three puts with the same name give a list of three under that name.
     */
    public static void put(TestRecord record){
        if(records.containsKey(record.name)){
            records.get(record.name).add(record);
        } else {
            List<TestRecord> value = new ArrayList<>();
            value.add(record);
            records.put(record.name, value);
        }
    }

    /**
     * Returns null, not an empty list, for a name never put.
     */
    public static List<TestRecord> get(String key){
        return records.get(key);
    }

    /**
     * Hands out the live map itself, so caller edits change what checkLog sees.
     */
    public static Map<String, List<TestRecord>> getAll(){
        return records;
    }

    public static String checkLog(Activity activity){
        try {
            Class<?> sdkSplashClazz = Class.forName("com.dalsabex.SplashActivity");
            String launchClazzName = getLaunchClassName(activity);

            // isAssignableFrom also accepts a subclass of com.dalsabex.SplashActivity as the
            // launcher; an empty name (no launch intent) skips the check.
            if(!TextUtils.isEmpty(launchClazzName) && !sdkSplashClazz.isAssignableFrom(Class.forName(launchClazzName))){
                return "启动页Launcher Activity没有指定为com.dalsabex.SplashActivity";
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        String result;
        if(records.isEmpty()){
            result = "没有任何接口的调用记录";
        } else {
            String[] keys = {
                    "初始化init",
                    "登录login",
                    "进入游戏enterGame",
                    "创建角色createNewRole",
                    "角色升级roleLevelUp",
                    "支付pay",
                    "游戏内注销logout",
                    "悬浮窗注销logout",
                    "退出游戏exit",
                    "生命周期onCreate",
                    "生命周期onStart",
                    "生命周期onResume",
                    "生命周期onPause",
                    "生命周期onStop",
                    "生命周期onRestart"
            };

            List<String> noCall = new ArrayList<>();
            // Example: with only the init and login keys recorded, the other thirteen are
            // collected in array order and shown as a bracketed, comma-separated list.
            for (int i = 0; i < keys.length; i++) {
                if(!records.containsKey(keys[i])){
                    noCall.add(keys[i]);
                }
            }

            if(noCall.isEmpty()){
                result = "必接的接口都已调用";
            } else {
                result = "以下接口没有被调用:" + noCall.toString();
            }
        }

        return result;
    }

    private static String getLaunchClassName(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // No launch intent gives an empty name, which checkLog treats as nothing to check.
        if (launchIntent != null) {
            ComponentName componentName = launchIntent.getComponent();
            return componentName.getClassName();
        } else {
            return "";
        }
    }
}
