// Stand-in for the LoadingLayout library (com.weavey.loading.lib, not served by any reachable registry).
// Its XML children are the content, shown only on Success; Loading, Empty and Error show a text built here.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    /**
     * The library also defines a no-network status, 3. This stub has no view for it, so
     * setStatus(3) matches no child and hides the content and all three texts.
     */
    public static final int Success = 0, Empty = 1, Error = 2, Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    private final TextView loadingView, emptyView, errorView;
    private OnReloadListener onReloadListener;
    private int status = Success;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        loadingView = addText("加载中…");
        emptyView = addText("暂无数据");
        errorView = addText("加载失败，点击重试");
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) onReloadListener.onReload(v);
            }
        });
        setStatus(Success);
    }

    private TextView addText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    public void setStatus(int status) {
        this.status = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean shown = child == loadingView ? status == Loading : child == emptyView ? status == Empty
                    : child == errorView ? status == Error : status == Success;
            child.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setStatus(status);
    }
}
