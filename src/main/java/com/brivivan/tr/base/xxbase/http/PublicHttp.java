/*
 * Keeps one shared instance that polls the unread-notice endpoint on a Handler loop and wraps a
 * few one-off requests, reporting results as MsgEvent posts through MyEvent. startInstance must
 * run first; until then start, stop and isAppShowTime do nothing. Polling then pauses and resumes
 * with the app's background state. The isMsg and isWodi flags are cleared before a request and set
 * again in onFinish, so a call that arrives while its request is still out is dropped rather than
 * queued.
 */
package com.brivivan.tr.base.xxbase.http;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.event.EventCode;
import com.brivivan.tr.base.xxbase.event.MyEvent;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.user.XUserBean;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.main.page_min.msg.NoticeMsg;
import com.brivivan.tr.manage.UserTool;
import com.brivivan.tr.tools.OnAppListener;
import com.brivivan.tr.tools.ToastUtils;

import java.util.List;

public class PublicHttp {
    private static PublicHttp instance;
    private boolean isMsg = true;//是否开始请求
    private boolean isWodi = true;
    /**
     * Created on the first call and reused afterwards.
     */
    public static PublicHttp getInstance() {
        if (instance == null) {
            instance = new PublicHttp();
        }
        return instance;
    }
    private boolean isStart;
    /**
     * Delay in ms between polls once the loop runs; the first poll waits 1000 ms instead.
     */
    private int time = 10000;
    private Handler handler;
    private Runnable runnable;

    /**
     * Nothing in this class sets isStart back to false, so once this runs the gates in start, stop
     * and isAppShowTime stay open.
     */
    public void startInstance() {
        isStart = true;
        start();
    }

    public void start() {
        if (!isStart) return;
        if (handler == null) {
            // The no-argument Handler binds to the current thread's Looper, so start must be
            // called from a thread that has one, and polls then run on that thread.
            handler = new Handler();
            //创建Runnable的对象
            runnable = new Runnable() {
                @Override
                public void run() {
                    getMsgHttp();
                    // Reposting itself after each run keeps the loop going every 10000 ms until
                    // stop removes it.
                    handler.postDelayed(this, time);
                }
            };
        }
        //设置定时器延时要做的事
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    public void stop() {
        if (!isStart) return;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // Dropping both makes the next start build a fresh Handler and Runnable.
            runnable = null;
            handler = null;
        }
    }


    /**
     * 程序显示周期
     *
     * @param background 为 true 时停止轮询，为 false 时开始轮询
     */
    public void isAppShowTime(boolean background) {
        if (!isStart) return;
        if (!background) {
            start();
        } else {
            stop();
        }
    }



    public void getMsgHttp() {
        // A tick that arrives while the previous poll is still out is skipped; onFinish reopens
        // the gate.
        if (!isMsg) return;
        isMsg = false;
        OKHttp.get(XHttpUrl.getUnreadMessageNumber, new StringCallBack<HttpRoot<NoticeMsg>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<NoticeMsg>> response) {
                MyEvent.sendEvent(EventCode.PUB_HTTP_MSG, response.body().content);
            }

            @Override
            public void onError(Response<HttpRoot<NoticeMsg>> response) {
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after success and after error alike, so the gate reopens and
                // PUB_HTTP_END goes out either way.
                isMsg = true;
                MyEvent.sendEvent(EventCode.PUB_HTTP_END);
            }
        });
    }

    //上传图片，返回图片地址
    public void getImgUel(HttpParams httpParams) {
        OKHttp.post(httpParams, XHttpUrl.uploadPicture, new StringCallBack<HttpRoot<List<String>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<String>>> response) {
                // Only the first entry of the returned list is broadcast.
                MyEvent.sendEvent(EventCode.PUB_HTTP_IMGS, response.body().content.get(0));
            }

            @Override
            public void onError(Response<HttpRoot<List<String>>> response) {
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                MyEvent.sendEvent(EventCode.PUB_HTTP_END);
            }
        });
    }




    /**
     * 获取更新用户信息
     */
    public void getUpUser() {
        if (TextUtils.isEmpty(UserTool.getToken())) return;
        // Skips when no token is stored or a refresh is already running.
        if(!isWodi)return;
        getHomePage();
    }

    // 获取 myHomePage
    private void getHomePage() {
        isWodi = false;
        OKHttp.get(XHttpUrl.myHomePage, new StringCallBack<HttpRoot<XUserBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<XUserBean>> response) {
                // 保存用户数据
                UserTool.upUser(response.body().content);
            }

            @Override
            public void onFinish() {
                // UPUSER_OK is posted even when the request failed and no user data was saved.
                isWodi = true;
                MyEvent.sendEvent(EventCode.UPUSER_OK);
            }

        });
    }


    /**
     *  加载启动图片
     */

    public void upOpenImg(OnAppListener.OnHttpListener onHttpListener) {
        CommonApi.getOpenBanner().submit(new RequestBack<ResponseData<HomeBanner>>() {
            @Override
            public void onSuccess(ResponseData<HomeBanner> homeBannerResponseData) {
                // Only a 200 code with content saves and preloads; any other reply stores a new
                // empty HomeBanner and never calls onHttpListener.
                if (homeBannerResponseData.getCode() == 200 && homeBannerResponseData.getContent() != null) {
                    try {
                        // 保存 开屏
                        UserTool.upOpenImg(homeBannerResponseData.getContent());

                        if(!TextUtils.isEmpty(homeBannerResponseData.getContent().url)){
                            //预加载图片
                            Glide.with(MyApp.getInstance())
                                    .load(homeBannerResponseData.getContent().url)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .addListener(new RequestListener<Drawable>()
                                    {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                                        {
                                            // Returning false in both callbacks lets Glide carry
                                            // on with its default handling.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                                        {
                                            return false;
                                        }
                                    })
                                    .preload();
                        }

                        // The listener may be null; it gets 100 and the banner only if saving and
                        // starting the preload did not throw.
                        if (onHttpListener != null)
                            onHttpListener.onCallback(100,homeBannerResponseData.getContent());
                    } catch (Exception ex) {
                        // Any exception above is logged and swallowed, so the listener is skipped
                        // but the caller sees no error.
                        LogUtils.e(ex);
                    }


                } else {
                    UserTool.upOpenImg(new HomeBanner());
                }
            }

            // A failed request leaves the saved banner as it was and does not call the listener.
            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }
        });
    }


}
