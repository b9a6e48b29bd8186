package com.lorvelia.smarthome.device.camera.message;

import com.lorvelia.smarthome.device.camera.PageStateView;
import com.videogo.openapi.bean.EZAlarmInfo;

import java.util.List;

/**
 * Contract between the alarm message screen and its presenter.
 */
public interface AlarmMessageContract {

    /**
     * showData fills only one argument per call in AlarmMessagePresenterImpl: the first for
     * CameraManager results, the second for SDK results.
     */
    interface AlarmMessageView<T> extends PageStateView<AlarmMessagePresenter> {

        /**
         * 显示数据
         *
         * @param messages
         */
        void showData(T messages, T otherData);


        /**
         * 设置报警消息已读操作
         *
         * @param readResult
         */
        void setItemReaded(Object readResult);

        /**
         * 删除完成操作
         *
         * @param delResult
         */
        void deleteCompelete(Object delResult);

    }

    /**
     * Date-time strings take the form "yyyy-MM-dd HH:mm:ss". After detach, results still pending
     * are dropped instead of reaching the view.
     */
    interface AlarmMessagePresenter {

        /**
         * 获取所有报警消息
         *
         * @param startDateTime
         * @param endDateTime
         * @param deviceSerial
         * @param chanelNo
         */
        void requestAlarmMessages(String startDateTime, String endDateTime
                , String deviceSerial, String chanelNo);


        /**
         * 直接从萤石SDK获取报警信息
         *
         * @param startDateTime
         * @param endDateTime
         * @param deviceSysCode
         * @param chanelNo
         */
        void queryAlarmsFromSdk(String startDateTime, String endDateTime,
                               String deviceSysCode, String chanelNo);

        /**
         * 删除报警消息
         *
         * @param alarmList
         */
        void deleteAlarms(Object alarmList);

        /**
         * 报警信息标记为已读
         *
         * @param unReadAlarms
         */
        void markAsRead(List<EZAlarmInfo> unReadAlarms);


        /**
         * 销毁当前调用的presenter
         */
        void detach();

    }

}
