/*
 * Defines how a group screen and its presenter talk: each presenter method starts one request, and
 * its outcome comes back through a matching Success or Fail pair on the view.
 */
package com.zaltano.echeshi.group.presenter;

import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.group.model.Group;
import com.zaltano.echeshi.group.model.GroupLog;

public interface GroupContract {
    /**
     * Callbacks the presenter invokes with results; every Fail variant receives a message string,
     * and some Success variants carry data or a server message.
     */
    interface GroupView extends BaseView {
        void requestCreateGroupSuccess(String gb_guid);

        void requestCreateGroupFail(String msg);

        void requestLogSuccess(GroupLog log);

        void requestLogFail(String msg);

        void requestGroupSuccess(Group group);

        void requestGroupFail(String msg);

        void requestGroupJoinSuccess();

        void requestGroupJoinFail(String msg);

        void requestActionSuccess(String msg);

        void requestActionFail(String msg);

        void requestUpdateNameSuccess(String msg);

        void requestUpdateNameFail(String msg);
    }

    /**
     * Operations a view can start; all return void, so results arrive later through GroupView
     * rather than as return values.
     */
    interface GroupPresenter extends BasePresenter {
        void requestCreateGroup(String id, String gbr_guid);

        void requestLog(String gb_guid);

        void requestGroup(String gbr_guid, String curGroupId);

        void requestGroupJoin(String srcId, String targetId, String type);

        void requestAction(String url, String id);

        void requestUpdateName(String name, String id);
    }
}
