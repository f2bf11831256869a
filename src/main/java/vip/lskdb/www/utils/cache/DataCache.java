/*
 * Wraps two FileCache instances, one for HomeResp and one for MineTabResp, and forwards every
 * non-null loaded result to one shared Callback, so a failed or missing load produces no callback
 * at all. saveMine and loadMine use the same key, so a load reads back what the last save wrote.
 * Results reach the callback on the FileCache worker thread, not the caller's thread.
 */
package vip.lskdb.www.utils.cache;

import android.content.Context;

import vip.lskdb.www.bean.response.home.HomeResp;
import vip.lskdb.www.bean.response.mine.MineTabResp;

public class DataCache {
    private Context context;//上下文
    /**
     * Raw type: it can receive either a HomeResp or a MineTabResp, so implementations must check
     * the runtime type of the value.
     */
    private Callback callback;//回调接口


    FileCache<HomeResp> homeCache;
    FileCache<MineTabResp> mineCache;



    public DataCache(Context context, final Callback callback) {
        this.context = context;
        this.callback = callback;


        homeCache = new FileCache<>(this.context);
        homeCache.setListener(new FileCache.Listener<HomeResp>() {
            @Override
            public void onSaved(String fileKey) {

            }

            @Override
            public void onLoaded(String fileKey, HomeResp result) {
                if (result != null && callback != null) {
                    callback.accept(result);
                }
            }
        });

        mineCache = new FileCache<>(context);
        mineCache.setListener(new FileCache.Listener<MineTabResp>() {
            @Override
            public void onSaved(String fileKey) {

            }

            @Override
            public void onLoaded(String fileKey, MineTabResp result) {
                if (result != null && callback != null) {
                    callback.accept(result);
                }
            }
        });


    }



    public void saveMine(MineTabResp resp) {
        mineCache.save("MINE_DATA_CACHE", resp);
    }

    public void loadMine() {
        mineCache.load("MINE_DATA_CACHE", MineTabResp.class);
    }



}
