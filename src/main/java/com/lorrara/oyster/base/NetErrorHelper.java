/*
 * Shows a host page's network-error view, inflating it from the host's stub on the first show and
 * sending clicks on it to the host's onRetry. Three states track it: NON before any show, SHOW
 * while visible, HIDDEN after a hide.
 */
package com.lorrara.oyster.base;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

final class NetErrorHelper implements NetErrorDisplay {
    protected NetErrorHost host;

    private NetErrorState state = NetErrorState.NON;

    protected View netErrorView;

    public NetErrorHelper(NetErrorHost host) {
        this.host = host;
    }

    @Override
    public final void showNetError() {
        // Once hidden, a later show throws; BaseFragment swallows that exception, so after one
        // hide the view stays hidden.
        if (NetErrorState.HIDDEN == state) {
            throw new RuntimeException("只有页面加载类型的网络异常才会调用此处，请实现自己的网络异常处理！");
        }
        if (state == NetErrorState.SHOW) {
            return;
        }
        if (netErrorView == null) {
            // Inflation needs both a non-zero layout id and a stub; if either is missing it throws
            // before the state changes.
            if (host.getNetErrorViewId() == 0) {
                throw new RuntimeException("You should implement getNetErrorViewId()");
            }
            if (host.getNetErrorViewStub() == null) {
                throw new RuntimeException("netErrorViewStub == null");
            }
            host.getNetErrorViewStub().setLayoutResource(host.getNetErrorViewId());
            netErrorView = host.getNetErrorViewStub().inflate();
            // 点击网络错误页面时重试
            RxView.clicks(netErrorView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void s) {
                    host.onRetry();
                }
            });
        } else {
            netErrorView.setVisibility(View.VISIBLE);
        }
        state = NetErrorState.SHOW;
    }

    @Override
    public final void hideNetError() {
        // Hiding does nothing unless the view is shown, so a hide in NON leaves the state NON.
        if (NetErrorState.SHOW != state) {
            return;
        }

        if (netErrorView != null) {
            netErrorView.setVisibility(View.GONE);
        }
        state = NetErrorState.HIDDEN;
    }

    @Override
    public final boolean isNetErrorShown() {
        return NetErrorState.SHOW == state;
    }

    static enum NetErrorState {
        NON,
        SHOW,
        HIDDEN,
    }
}
