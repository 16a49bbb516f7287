/*
 * Application entry point. It keeps a static reference to itself, sets up Fresco to hold images in
 * Java heap buffers with native code disabled, and opens the greenDAO database "superstar-db"
 * once, sharing a single DaoSession through getDaoSession.
 */
package com.brilavan.superstar.base;

import android.app.Application;

import com.brilavan.superstar.db.greendao.DaoMaster;
import com.brilavan.superstar.db.greendao.DaoSession;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * 应用入口：图片库Fresco和本地数据库（greenDAO，搜索历史）的初始化。
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    private DaoSession daoSession;

    public static BaseApplication getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Java堆内存保存图片，不依赖原生解码库
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());

        // The writable database is opened on the main thread at startup. greenDAO's DevOpenHelper
        // drops and recreates its tables when the schema version changes.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "superstar-db", null);
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
