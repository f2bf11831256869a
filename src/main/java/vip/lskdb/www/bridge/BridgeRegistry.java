/*
 * Builds the application's bridges, stores each under a string key for getBridge, and also
 * registers each with BridgeGroup so they can be initialised and released together. init must run
 * before any getBridge call, and each init replaces the whole map with new instances.
 */
package vip.lskdb.www.bridge;

import android.content.Context;

import java.util.HashMap;

import vip.lskdb.www.api.HttpBridge;
import vip.lskdb.www.init.Initializer;
import vip.lskdb.www.bridge.file.FileStorageBridge;
import vip.lskdb.www.bridge.prefs.SharedPrefsBridge;

public class BridgeRegistry {
    private HashMap<String,Object> bridges = new HashMap<>();

    private static BridgeRegistry instance;

    private BridgeRegistry(){

    }



    public static void init(Context context){
        // The instance is assigned first because the register methods write through the static
        // field; BridgeGroup receives file storage, shared preferences, security and HTTP in that
        // order, which is the order its init runs them.
        instance = new BridgeRegistry();
        instance.registerFileStorage();
        instance.registerSharedPrefs();
        instance.registerSecurity();
        instance.registerExtras();
        instance.setupContext(context);
        instance.registerHttp();
    }

    private void registerFileStorage(){
       FileStorageBridge fileStorageBridge  = new FileStorageBridge();
       instance.bridges.put("vip.lskdb.www.LOCAL_FILE_STORAGE",fileStorageBridge);
       BridgeGroup.getInstance().register(fileStorageBridge);
    }

    private void registerSharedPrefs(){
        SharedPrefsBridge sharedPrefsBridge = new SharedPrefsBridge();
        instance.bridges.put("vip.lskdb.www.SHARED_PREFERENCE",sharedPrefsBridge);
        BridgeGroup.getInstance().register(sharedPrefsBridge);
    }

    private void registerHttp(){
        HttpBridge httpBridge = new HttpBridge();
        instance.bridges.put("vip.lskdb.www.HTTP",httpBridge);
        BridgeGroup.getInstance().register(httpBridge);
    }

    private void registerSecurity(){
        Initializer initializer = new Initializer();
        instance.bridges.put("vip.lskdb.www.SECURITY",initializer);
        BridgeGroup.getInstance().register(initializer);
    }

    private void registerExtras(){

    }

    private void setupContext(Context context){
    }

    /**
     * The value is cast unchecked to the caller's expected type, so a wrong type fails with
     * ClassCastException where it is assigned; an unknown key throws NullPointerException.
     */
    public static <V> V getBridge(String key){
        Object o = instance.bridges.get(key) ;
        if(o == null){
            throw new NullPointerException("-no defined bridge-");
        }
        return (V)o;
    }

}
