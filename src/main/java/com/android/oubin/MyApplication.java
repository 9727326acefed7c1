/*
 * Sets up MMKV storage and checks for the startup instance while the base context is attached,
 * then in onCreate starts lazy initialisation under "app" and, while Router is not yet flagged as
 * initialized, sets up the router core before resolving its interceptor service through the
 * router.
 */
package com.android.oubin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

import base.registry.RouteTable;
import base.support.BaseApplication;
import ext.init.lib.LazyInvoker;
import lib.lib.core.core.api.router.Logger;
import lib.lib.core.core.router.Router;
import lib.lib.core.core.router.RouterCore;
import lib.startup.core.AppStartup;

/**
 * 自定义Application
 */
public class MyApplication extends BaseApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MMKV.initialize(base);
        // Throws NullPointerException if the startup instance is still null.
        Objects.requireNonNull(AppStartup.instance.getValue());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Objects.requireNonNull(AppStartup.instance.getValue());
        LazyInvoker.init(this, "app");
        // Initialise the router once, then resolve its interceptor service
        if (!Router.initialized) {
            Router.logger = RouterCore.logger;
            // The core's context, route table, flag and handler are written together under the
            // class lock.
            synchronized (RouterCore.class) {
                RouterCore.context = this;
                RouteTable.load(this, RouterCore.executor);
                RouterCore.initialized = true;
                // Work posted through this handler runs on the main thread.
                RouterCore.handler = new Handler(Looper.getMainLooper());
            }
            // Set before the build call below, which navigates through the router.
            Router.initialized = true;
            if (Router.initialized) {
                RouterCore.interceptorService = (InterceptorService) Router.getInstance()
                        .build("/arouter/service/interceptor").navigation();
            }
            Logger logger = RouterCore.logger;
        }
    }
}
