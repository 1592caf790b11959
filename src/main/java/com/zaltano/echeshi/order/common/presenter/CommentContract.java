/*
 * Pairs the presenter's two comment requests with the view's callbacks: submitting a comment
 * answers through the submit success or fail method, and loading a page of comments answers
 * through the list success or fail method.
 */
package com.zaltano.echeshi.order.common.presenter;

import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.order.common.model.CommentList;

public interface CommentContract {

    interface CommentView extends BaseView {
        void requestSubmitCommentSuccess();

        void requestSubmitCommentFail();

        void requestCommentListSuccess(CommentList commentList);

        void requestCommentListFail();
    }

    interface CommentPresenter extends BasePresenter {
        void requestSubmitComment(GoodsOrder.ProductBean productBean, GoodsOrder goodsOrder);

        void requestCommentList(String product_guid, String curr_page, String page_number, String evaluate_star);
    }
}
