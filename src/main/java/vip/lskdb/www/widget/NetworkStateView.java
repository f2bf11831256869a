/*
 * Overlay that shows one of four status screens (loading, error, no network or empty) or hides
 * itself entirely for the content state. Each show method records the state, inflates its screen
 * on first use, inserts it at index 0 with full-size params, and then updateVisibility makes only
 * the matching screen visible. The error, no-network and empty screens connect an optional
 * refresh_view to the RetryListener given through setOnRefreshListener. The layout ids for all
 * four screens come from styled attributes, with built-in layouts as defaults.
 */
package vip.lskdb.www.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vip.lskdb.www.R;
import vip.lskdb.www.view.SuperTextView;

public class NetworkStateView extends LinearLayout {

    private static final int STATE_SHOW_CONTENT = 0;
    private static final int STATE_SHOW_LOADING = 1;
    private static final int STATE_SHOW_ERROR = 2;
    private static final int STATE_NO_NETWORK = 3;
    private static final int STATE_EMPTY = 4;

    /**
     * <p>
     * 0---内容
     * 1---加载
     * 2---加载失败
     * 3---无网络
     * 4---空
     */
    private int state;
    /**
     * Resolved once in the constructor; a screen already inflated keeps the layout it was built
     * from.
     */
    private int loadingLayoutRes, errorLayoutRes, noNetworkLayoutRes, emptyLayoutRes;
    private View loadingView, errorView, noNetworkView, emptyView;
    private ViewGroup.LayoutParams layoutParams;
    private LayoutInflater inflater;
    private RetryListener listener;

    public NetworkStateView(@NonNull Context context) {
        this(context, null);
    }

    public NetworkStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.styleNetworkStateView);
    }

    public NetworkStateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values come from the XML attributes first, then the style named by defStyleAttr in the
        // theme, then NetworkStateView_Style.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NetworkStateView, defStyleAttr,
                R.style.NetworkStateView_Style);
        // Attributes are read by position in the NetworkStateView styleable array, so these
        // indices must match its attribute order; each unset one falls back to a built-in layout.
        loadingLayoutRes = ta.getResourceId(0, R.layout.view_loading);
        errorLayoutRes = ta.getResourceId(1, R.layout.view_network_error);
        noNetworkLayoutRes = ta.getResourceId(7, R.layout.view_no_network);
        emptyLayoutRes = ta.getResourceId(4, R.layout.view_empty);
        // recycle has to come after every read, because the TypedArray cannot be used once
        // recycled.
        ta.recycle();
        inflater = LayoutInflater.from(context);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // After XML inflation the view starts in the content state, which hides it until a show
        // method is called.
        showContent();
    }

    public void showContent() {
        state = STATE_SHOW_CONTENT;
        updateVisibility(state);
    }

    public void showLoading() {
        state = STATE_SHOW_LOADING;
        if (loadingView == null) {
            // Inflating with a null parent drops the layout root's own params; the match_parent
            // layoutParams are applied by addView instead.
            loadingView = inflater.inflate(loadingLayoutRes, null);
            // The screen is created and added only once; later calls reuse it and just change
            // visibility.
            addView(loadingView, 0, layoutParams);
        }
        updateVisibility(state);
    }

    public void showError() {
        state = STATE_SHOW_ERROR;
        if (errorView == null) {
            errorView = inflater.inflate(errorLayoutRes, null);
            ImageView errorImage = errorView.findViewById(R.id.error_image);
            TextView errorText = errorView.findViewById(R.id.error_text);
            ImageView refreshView = errorView.findViewById(R.id.refresh_view);
            // A layout without refresh_view gets no retry click.
            if (refreshView != null) {
                refreshView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at click time, so one set after the screen was
                        // first shown still receives retries.
                        if (listener != null)
                            listener.onRetry();
                    }
                });
            }
            addView(errorView, 0, layoutParams);
        }
        updateVisibility(state);
    }

    public void showNoNetwork() {
        state = STATE_NO_NETWORK;
        if (noNetworkView == null) {
            noNetworkView = inflater.inflate(noNetworkLayoutRes, null);
            ImageView noNetworkImage = noNetworkView.findViewById(R.id.no_network_image);
            TextView noNetworkText = noNetworkView.findViewById(R.id.no_network_text);
            // Here refresh_view is a SuperTextView, while the error and empty layouts use an
            // ImageView under the same id.
            SuperTextView refreshView = noNetworkView.findViewById(R.id.refresh_view);
            if (refreshView != null) {
                refreshView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null)
                            listener.onRetry();
                    }
                });
            }
            addView(noNetworkView, 0, layoutParams);
        }
        updateVisibility(state);
    }

    public void showEmpty() {
        state = STATE_EMPTY;
        if (emptyView == null) {
            emptyView = inflater.inflate(emptyLayoutRes, null);
            ImageView emptyImage = emptyView.findViewById(R.id.empty_image);
            TextView emptyText = emptyView.findViewById(R.id.empty_text);
            ImageView refreshView = emptyView.findViewById(R.id.refresh_view);
            if (refreshView != null) {
                refreshView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null)
                            listener.onRetry();
                    }
                });
            }
            addView(emptyView, 0, layoutParams);

        }
        updateVisibility(state);
    }

    private void updateVisibility(int state) {
        // In the content state the whole container is GONE, so neither it nor its white background
        // takes space; every other state shows it.
        setVisibility(state == STATE_SHOW_CONTENT ? GONE : VISIBLE);
        // Screens never created stay null and are skipped; for example, showEmpty after
        // showLoading leaves loadingView GONE and emptyView VISIBLE.
        if (loadingView != null) {
            loadingView.setVisibility(state == STATE_SHOW_LOADING ? VISIBLE : GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(state == STATE_SHOW_ERROR ? VISIBLE : GONE);
        }
        if (noNetworkView != null) {
            noNetworkView.setVisibility(state == STATE_NO_NETWORK ? VISIBLE : GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes retry clicks do nothing.
     */
    public void setOnRefreshListener(RetryListener listener) {
        this.listener = listener;
    }

    public interface RetryListener {
        void onRetry();
    }
}
