// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: only the members this app calls.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts a FrameLayout wrapper in the target's place in its parent, holding the target, and switches
 * between the target (success) and the status pages, each inflated once on first use.
 */
public class LoadService<T> {
    private final Context context;
    private final FrameLayout loadLayout;
    private final View content;
    private final Callback.OnReloadListener onReloadListener;
    private final List<Callback> callbacks;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();

    LoadService(Object target, Callback.OnReloadListener onReloadListener, List<Callback> callbacks,
                Class<? extends Callback> defaultCallback) {
        this.onReloadListener = onReloadListener;
        this.callbacks = callbacks;
        ViewGroup parent;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            content = parent.getChildAt(0);
        } else {
            content = (View) target;
            parent = (ViewGroup) content.getParent();
        }
        context = content.getContext();
        loadLayout = new FrameLayout(context);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        int index = 0;
        if (parent != null) {
            index = parent.indexOfChild(content);
            parent.removeViewAt(index);
        }
        loadLayout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (parent != null) {
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        }
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    /** The wrapper holding the target and its status pages. */
    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    /** Shows the target's own content again. */
    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    /** Shows the status page of the given class instead of the content. */
    public void showCallback(Class<? extends Callback> callbackClass) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showCallback(callbackClass));
            return;
        }
        if (callbackClass == SuccessCallback.class) {
            for (View page : pages.values()) {
                page.setVisibility(View.GONE);
            }
            content.setVisibility(View.VISIBLE);
            return;
        }
        View shown = page(callbackClass);
        for (View page : pages.values()) {
            page.setVisibility(page == shown ? View.VISIBLE : View.GONE);
        }
        content.setVisibility(View.INVISIBLE);
    }

    /** Runs transport on the status page of the given class, building that page if needed. */
    public LoadService<T> setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        transport.order(context, page(callbackClass));
        return this;
    }

    private View page(Class<? extends Callback> callbackClass) {
        View page = pages.get(callbackClass);
        if (page != null) {
            return page;
        }
        Callback callback = null;
        for (Callback c : callbacks) {
            if (c.getClass() == callbackClass) {
                callback = c;
            }
        }
        if (callback == null) {
            throw new IllegalArgumentException("The Callback (" + callbackClass.getName() + ") was not added");
        }
        page = callback.inflateView(context, loadLayout);
        page.setVisibility(View.GONE);
        page.setOnClickListener(onReloadListener::onReload);
        loadLayout.addView(page);
        pages.put(callbackClass, page);
        return page;
    }
}
