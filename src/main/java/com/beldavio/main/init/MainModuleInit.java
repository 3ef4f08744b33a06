/*
 * Sets up shared app services for the main module on application start. onInitAhead runs only in
 * the main process: it calls the app initializer, configures the global HTTP client, registers the
 * LoadSir page-state callbacks and initializes utilities. onInitAfterAuthorization later starts
 * Bugly crash reporting. Every hook returns false, and the low and sign-out hooks do nothing.
 */
package com.beldavio.main.init;

import com.blankj.utilcode.util.Utils;
import com.beldavio.base.base.BaseApplication;
import com.beldavio.network.cache.model.CacheMode;
import com.beldavio.network.model.HttpHeaders;
import com.beldavio.network.model.HttpParams;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadSir;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import unnamed.AppConfig;
import unnamed.AppInitializer;
import unnamed.DeviceInfoUtils;
import unnamed.EmptyCallback;
import unnamed.ErrorCallback;
import unnamed.HttpClient2;
import unnamed.JsonConverter;
import unnamed.LoadingCallback;
import unnamed.ModuleInit;
import unnamed.NetworkErrorCallback;
import unnamed.ProcessUtils;
import unnamed.RequestCallback;
import unnamed.TimeoutCallback;

/**
 * <pre>
 *     desc   : main模块初始化
 * </pre>
 */
public class MainModuleInit implements ModuleInit {

    @Override
    public boolean onInitAhead(BaseApplication application) {
        // In any other process this method sets up nothing and goes straight to returning false.
        if (ProcessUtils.isMainProcess(application)) {
            AppInitializer.init(application);

            // init runs before getInstance is used for the logger setting and for the builder
            // chain below.
            HttpClient2.init(application);
            HttpClient2.getInstance().setConfig("PRETTY_LOGGER",true);
            HttpParams params = new HttpParams();
            HttpHeaders headers = new HttpHeaders();
            // The version name and the fixed platform type are handed to the client as its global
            // headers.
            headers.put("app_version", DeviceInfoUtils.Companion.getLazyInstance()
                    .getVersionName(BaseApplication.getInstance()));
            headers.put("platformType", "Android");
            // Connect and read share a 60000 timeout, while writes get 10000. The params object is
            // empty, so no global parameters are added beside the two headers.
            HttpClient2.getInstance()
                    // 基地址 必须配置
                    .baseUrl("https://api.example/")
                    // 连接超时时间
                    .connectTimeout(60000L)
                    // 读取超时时间
                    .readTimeout(60000L)
                    // 写入超时时间
                    .writeTimeout(10000L)
                    // 超时重连次数
                    .retryCount(0)
                    // 全局请求头
                    .headers(headers)
                    // 全局  Converter
                    .converter(new JsonConverter())
                    // 设置全局缓存模式
                    .cacheMode(CacheMode.NO_CACHE)
                    // 全局参数
                    .params(params)
                    // 添加一个请求的公共回调
                    .execute(new RequestCallback());

            // Registers eight page-state callbacks with LoadSir and makes SuccessCallback the
            // default, so a registered page shows its content until another state is chosen;
            // commit applies the builder globally.
            LoadSir.beginBuilder()
                    .addCallback(new ErrorCallback())
                    .addCallback(new EmptyCallback(1))
                    .addCallback(new LoadingCallback(1))
                    .addCallback(new NetworkErrorCallback(1))
                    .addCallback(new TimeoutCallback(1))
                    .addCallback(new unnamed.SearchEmptyCallback())
                    .addCallback(new unnamed.FailureCallback())
                    .addCallback(new unnamed.FailedCallback())
                    .setDefaultCallback(SuccessCallback.class)
                    .commit();

            Utils.init(application);
            Logger.i("main组件初始化完成 -- onInitAhead");
        }


        // false is returned whether or not the main-process branch ran.
        return false;
    }

    private void initRefreshStyle() {
    }

    @Override
    public boolean onInitAfterAuthorization(BaseApplication application) {
        // 初始化Bugly
        initBugly(application);
        return false;
    }

    @Override
    public boolean onInitLow(BaseApplication application) {
        return false;
    }

    /**
     * 初始化腾讯Bugly
     *
     * @param app Application
     */
    private void initBugly(BaseApplication app) {
        if (ProcessUtils.isMainProcess(app)) {
            String packageName = app.getPackageName();
            String processName = ProcessUtils.getProcessName(app);
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(app);
            // setUploadProcess gets true when the process name is unknown or equals the package
            // name; for example, a process named pkg:remote against package pkg gives false.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            // AppConfig.debug is passed as the debug flag, together with the app id and the
            // strategy built above.
            CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", AppConfig.debug, strategy);

            Logger.e("Bugly初始化完成");
        }
    }

    @Override
    public boolean signOut(BaseApplication application) {
        return false;
    }
}
