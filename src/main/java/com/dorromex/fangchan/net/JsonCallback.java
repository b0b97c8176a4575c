/*
 * Turns an OkGo HTTP response into the typed object named by an anonymous subclass's generic
 * argument, and drives loading and error feedback around the request. onStart shows the loading
 * dialog and/or loading view and hides the error view. onSuccess hides the loading UI. onError
 * hides it, shows the error view and toasts by exception type. convertResponse parses JSON with
 * Gson; for LazyResponse types it first checks the server's status field, then shows a toast or
 * dialog on the UI thread, sends the user to login, or throws so the request fails.
 */
package com.dorromex.fangchan.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.login.LoginActivity;
import com.dorromex.fangchan.ui.main.MainActivity;
import com.dorromex.fangchan.util.AccountUtils;
import com.dorromex.fangchan.widget.MyCircleDialog;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

public class JsonCallback<T> extends AbsCallback<T> {
    /**
     * Created only by the two constructors that take canShow, and shown or dismissed only when
     * canShow is true.
     */
    private MyCircleDialog dialog;
    /**
     * Null when built with no arguments, so onError then skips every toast.
     */
    private Context context;
    private boolean canShow;
    /**
     * Shown in onStart and hidden in onSuccess or onError. The error view works the other way
     * round: it is hidden at start and shown only on error.
     */
    private View loadingView;
    private View errorView;

    /**
     * Leaves context, dialog and both views unset, so every show/hide step and toast below is
     * skipped.
     */
    public JsonCallback() {
    }

    /**
     * Gives the dialog the loading layout; with canShow false the dialog is built but never shown.
     */
    public JsonCallback(Context context, boolean canShow) {
        this.context = context;
        this.canShow = canShow;
        dialog = new MyCircleDialog(context);
        dialog.setContentView(R.layout.layout_loading_dialog);
    }

    /**
     * Unlike the previous constructor, no content view is set on the dialog here.
     */
    public JsonCallback(Context context, boolean canShow, View errorView) {
        this.context = context;
        this.canShow = canShow;
        this.errorView = errorView;

        dialog = new MyCircleDialog(context);

    }

    /**
     * No dialog is created, so only the two views signal progress and failure.
     */
    public JsonCallback(Context context, View loadingView, View errorView) {
        this.context = context;
        this.loadingView = loadingView;
        this.errorView = errorView;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Each step checks the current state first, so repeated calls change nothing. Any
        // exception from these view calls is printed and not rethrown.
        try {
            if (dialog != null && !dialog.isShowing() && canShow == true) {
                dialog.show();
            }
            if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
                loadingView.setVisibility(View.VISIBLE);
            }
            if (errorView != null && errorView.getVisibility() != View.GONE) {
                errorView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        try {
            if (dialog != null && dialog.isShowing() && canShow == true) {
                dialog.dismiss();
            }
            if (loadingView != null && loadingView.getVisibility() != View.GONE) {
                loadingView.setVisibility(View.GONE);
            }
            if (errorView != null && errorView.getVisibility() != View.VISIBLE) {
                errorView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //对网络、数据解析等错误进行统一分类处理
        Throwable exception = response.getException();
        if (exception != null) {
            exception.printStackTrace();
        }
        // An IllegalStateException thrown by convertResponse matches none of the branches below,
        // so a status error gets no second toast here.
        if (context == null) {
            return;
        }
        // A read or connect timeout is a SocketTimeoutException; any other SocketException (such
        // as ConnectException) means the connection failed.
        if (exception instanceof UnknownHostException || exception instanceof SocketException) {
            Toast.makeText(context, "网络连接失败，请连接网络！", Toast.LENGTH_SHORT).show();
        } else if (exception instanceof SocketTimeoutException) {
            Toast.makeText(context, "网络请求超时！", Toast.LENGTH_SHORT).show();
        } else if (exception instanceof HttpException) {
            Toast.makeText(context, "服务端响应码404和500！", Toast.LENGTH_SHORT).show();
        } else if (exception instanceof StorageException) {
            Toast.makeText(context, "sd卡不存在或者没有权限！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Only the loading UI is cleared; the error view stays hidden as onStart left it.
     */
    @Override
    public void onSuccess(Response<T> response) {
        try {
            if (dialog != null && dialog.isShowing() && canShow == true) {
                dialog.dismiss();
            }
            if (loadingView != null && loadingView.getVisibility() != View.GONE) {
                loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        //泛型格式如下： new JsonCallback<LazyResponse<User>>(this, true) {}
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The generic argument can only be read when the callback is an anonymous subclass, such
        // as new JsonCallback<LazyResponse<User>>(ctx, true) {}. A plain new JsonCallback<...>()
        // yields the type variable T, and a non-generic argument such as String is a Class; both
        // throw here.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型参数");
        }
        Type rawType = ((ParameterizedType) type).getRawType();
        // For LazyResponse<User>, rawType is LazyResponse and typeArgument is User; only the first
        // argument is examined.
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
        ResponseBody responseBody = response.body();

        // A missing body yields null without any parsing.
        if (responseBody == null) return null;
        // The whole body is read into a String once, because it is parsed twice below: by Gson for
        // the result and by fastjson for the status.
        String responseStr = responseBody.string();
        // 读取完响应体后再关闭
        response.close();

        Gson gson = new Gson();
        // Any type other than LazyResponse is parsed directly, with no status check.
        if (rawType != LazyResponse.class) {
            return gson.fromJson(responseStr, type);
        } else {
            // Void means the server sends no data, so only status and info are read, through
            // SimpleResponse.
            if (typeArgument == Void.class) {
                //无数据类型，表示没有data数据的解析
                SimpleResponse simpleResponse = gson.fromJson(responseStr, SimpleResponse.class);
                JSONObject jsonObject = JSON.parseObject(responseStr);
                int status = jsonObject.getInteger("status");
                // Only status 1 returns. Status 0, 2, 121 and any other value end in the
                // IllegalStateException below, which carries the server's info text, after their
                // side effects run.
                switch (status) {
                    case 1:
                        return (T) simpleResponse.toLazyResponse();
                    case 0:
                        // context is cast to Activity to post the toast on the UI thread, so this
                        // callback needs an Activity context whenever status 0 or 121 can come
                        // back.
                        String infoStr1 = JSON.parseObject(responseStr).getString("info");
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, infoStr1, Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 2:
                        // Clears the stored user, opens the login screen and finishes the main
                        // screen. The request then still fails through the throw below.
                        AccountUtils.clearUserCache(context);
                        context.startActivity(new Intent().setClass(context, LoginActivity.class));
                        MainActivity.finishActivity();
                        break;
                    case 121:
                        String infoStr = JSON.parseObject(responseStr).getString("info");
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoginTypeDialog("提示", infoStr);
                            }
                        });
                        break;
                }
                throw new IllegalStateException(simpleResponse.info);
            } else {
                // Status, data and info are read with fastjson before Gson sees the text, so each
                // branch can act on them first.
                JSONObject jsonObject = JSON.parseObject(responseStr);
                int status = jsonObject.getInteger("status");
                String resp = jsonObject.getString("data");
                String info = jsonObject.getString("info");
                switch (status) {
                    case 1:
                        // An empty or missing data value is replaced by a rebuilt object with data
                        // set to null. Gson then never has to parse an empty string as the data
                        // type, and the result has null data.
                        if (TextUtils.isEmpty(resp)) {
                            JSONObject obj = new JSONObject();
                            obj.put("status", status);
                            obj.put("info", info);
                            obj.put("data", null);
                            responseStr = obj.toString();
                        }
                        return gson.fromJson(responseStr, type);
                    // Status 99 counts as success without data: any data the server sent is
                    // dropped and a response with null data is returned.
                    case 99:
                        JSONObject obj = new JSONObject();
                        obj.put("status", status);
                        obj.put("info", info);
                        obj.put("data", null);
                        return gson.fromJson(obj.toString(), type);
                    // Status 0 shows the server's info as a toast and fails the request. Status
                    // 100 and unknown codes fail silently, and 121 shows a dialog before failing.
                    case 0:
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                            }
                        });
                        throw new IllegalStateException(info);
                    // Unlike the Void branch, status 2 parses and returns the response after
                    // redirecting to login, so the caller's success path still runs.
                    case 2:
                        AccountUtils.clearUserCache(context);
                        context.startActivity(new Intent().setClass(context, LoginActivity.class));
                        MainActivity.finishActivity();

                        return gson.fromJson(responseStr, type);
                    case 100:
                        throw new IllegalStateException(info);
                    case 121:
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoginTypeDialog("提示", info);
                            }
                        });
                        throw new IllegalStateException(info);
                    default:
                        throw new IllegalStateException(info);
                }
            }
        }
    }

    private void showInfoDialog(String title, String info) {
        final Dialog mDialog = new Dialog(context, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.info_dialog_layout, null);
        //初始化视图
        TextView title_tv = root.findViewById(R.id.title_tv);
        TextView info_tv = root.findViewById(R.id.info_tv);
        TextView sure_tv = root.findViewById(R.id.sure_tv);

        title_tv.setText(title);
        info_tv.setText(info);
        //按钮点击事件
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        setDialog(mDialog, root, 1);
    }

    /**
     * Builds the dialog from the type layout, fills in the title and info, and lets the confirm
     * button dismiss it; it is posted to the UI thread for status 121.
     */
    private void showLoginTypeDialog(String title, String info) {
        final Dialog mDialog = new Dialog(context, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.type_dialog_layout, null);
        //初始化视图
        TextView title_tv = root.findViewById(R.id.title_tv);
        TextView info_tv = root.findViewById(R.id.info_tv);
        TextView sure_tv = root.findViewById(R.id.sure_tv);

        title_tv.setText(title);
        info_tv.setText(info);
        //按钮点击事件
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        setDialog(mDialog, root, 1);
    }

    /**
     * location 1 centres the window and any other value places it at the bottom; the caller shown
     * passes 1.
     */
    private void setDialog(Dialog mDialog, ViewGroup root, int location) { //location: 1.中央 2.底部
        mDialog.setContentView(root);
        Window dialogWindow = mDialog.getWindow();
        if (location == 1) {
            dialogWindow.setGravity(Gravity.CENTER);
        } else {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

        dialogWindow.setWindowAnimations(R.style.dialog_style); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.x = 0; // 新位置X坐标

        lp.y = -20; // 新位置Y坐标

        // The window spans the full screen width in pixels.
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度
        // Measured at the window's width, so the height counts the lines that wrapped text takes.
        root.measure(View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY), 0);

        // The height is fixed to the measured content height, so the window is exactly as tall as
        // its text.
        lp.height = root.getMeasuredHeight();

        lp.alpha = 0.9f; // 透明度

        dialogWindow.setAttributes(lp);
        // A back press and a touch outside the window both close the dialog, as the confirm button
        // does.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show(); // 显示对话框


    }

}
