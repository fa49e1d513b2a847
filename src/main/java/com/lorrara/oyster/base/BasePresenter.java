package com.lorrara.oyster.base;

public abstract class BasePresenter<V extends ActivityView> {
    protected V view;
    /**
     * The same view under the name some presenters read; set and cleared with view.
     */
    protected V mvpView;

    public BasePresenter(V view) {
        // The view is attached from the constructor.
        attachView(view);
    }

    /**
     * Presenter 销毁了一般对应的Activity或Fragment也销毁了,释放资源
     */
    public void detachView() {
        if (null != view) {
            // Acts on the view's subscriptions, then drops the reference; a second call does
            // nothing because view is null.
            view.getSubscriptions().unsubscribe();
            view = null;
            mvpView = null;
        }
    }

    /**
     * 保持对应的View的引用
     *
     * @param view 在Activity或Fragment中实现的View接口实例
     */
    public void attachView(V view) {
        this.view = view;
        this.mvpView = view;
    }
}
