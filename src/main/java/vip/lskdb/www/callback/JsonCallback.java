/*
 * Base for request callbacks that take an already decoded JSONEntity and dispatch on its err code.
 * When there is no err, ret goes to onSuccess either as the raw String or parsed by Gson into the
 * subclass's type argument. An err of "302" follows a redirect URL found in ret, "401" opens the
 * login page, and any other code reaches onError with the server message. onError, onBefore and
 * onAfter come from RequestListener and are left to subclasses.
 */
package vip.lskdb.www.callback;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.bean.JSONEntity;
import vip.lskdb.www.event.ErrorMessages;
import vip.lskdb.www.utils.DeepLinkRouter;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.StringUtils;

public abstract class JsonCallback<T> implements RequestListener {


    /**
     * Reports through onError with id -1 and err converted by StringUtils.toInt; an empty message
     * means nothing is reported at all.
     */
    private void showError(String err, String message) {
        if (!StringUtils.isEmpty(message)) {

            onError(null, null, -1, message, StringUtils.toInt(err));
        }
    }

    public void onProgress(float progress, long total, int id) {

    }

    /**
     * T is the first type argument of the object's immediate generic superclass, so new
     * JsonCallback<Foo>(){...} yields Foo. If that superclass is not parameterized, for example a
     * subclass of a non-generic subclass, the ParameterizedType cast throws ClassCastException.
     * onSuccess is not given the id.
     */
    public void handleResponse(Context context, JSONEntity response, final int id) {

        if (StringUtils.isEmpty(response.err)) {// 等于null或者空字符串是不发生错误

            //request success and response code = 200
            //数据类型为 response.ret 然后把数据返回给app
            Type superClass =
                    ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

            //如果是字符串类型，直接回调，如果是Json对象做下一次的解析。
            if (superClass == String.class) {

                onSuccess((T) response.ret);

            } else {


                Gson gson = new Gson();
                // Gson gives null when ret holds no JSON value, for example when it is empty, and
                // that case becomes an error instead of a null success.
                T bean = gson.fromJson(response.ret, superClass);
                if (bean == null) {

                    onError(null, null, id, ErrorMessages.serverEmptyData, -1);
                } else {


                    onSuccess(bean);
                }

            }

        } else {

            //错误码是302的时候
            if (response.err.equals("302")) {

                //request success, but response code is not 200
                if (context instanceof Activity) {

                    // Both a non-Activity context and an empty ret end the 302 case silently, with
                    // neither onSuccess nor onError called.
                    if (StringUtils.isEmpty(response.ret)) {
                        return;
                    }


                    redirectTo(context, response.ret);
                }

            } else if (response.err.equals("401")) {
                // As with 302, a 401 that arrives with a non-Activity context is dropped without
                // any callback.
                if (context instanceof Activity) {
                    PageNavigator.openLogin(context);
                }
            } else {
                //显示错误信息给用户看。
                showError(response.err, response.msg);
            }
        }
    }


    /**
     * ret must be a JSON object whose "redirect" string is handed to DeepLinkRouter; a missing key
     * does nothing, and malformed JSON is only printed.
     */
    private void redirectTo(Context context, String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("redirect")) {
                String url = jsonObject.getString("redirect");

                DeepLinkRouter.route(context, url, false);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    protected abstract void onSuccess(T bean);

}
