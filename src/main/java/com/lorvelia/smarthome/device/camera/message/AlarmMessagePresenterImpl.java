/*
 * Presenter for the alarm message screen, working from two sources. One request goes through
 * CameraManager, with AlarmListHandler as the callback. The other three operations (query, delete
 * and mark-read) run as AsyncTasks against the EZOpenSDK singleton. Each task does the SDK call in
 * doInBackground and reports to the view in onPostExecute on the main thread. Every result path
 * checks view first, so calling detach() makes late results be ignored.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.os.AsyncTask;

import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.net.entity.camera.lc.AlarmMessageInfo;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAlarmInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmMessagePresenterImpl implements AlarmMessageContract.AlarmMessagePresenter {

    /**
     * Package-private because AlarmListHandler reads it directly; it is null after detach().
     */
    AlarmMessageContract.AlarmMessageView view;

    /**
     * Shared with AlarmListHandler, which clears and refills it when a response arrives;
     * requestAlarmMessages also clears it before each request.
     */
    List<AlarmMessageInfo> alarmMessages = new ArrayList<AlarmMessageInfo>();
    private List<EZAlarmInfo> ezAlarmInfos = new ArrayList<EZAlarmInfo>();

    private EZOpenSDK sdk = null;

    public AlarmMessagePresenterImpl(AlarmMessageContract.AlarmMessageView view) {
        setView(view);
        sdk = EZOpenSDK.getInstance();
    }

    @Override
    public void requestAlarmMessages(String startDateTime, String endDateTime, String deviceSerial, String chanelNo) {
        alarmMessages.clear();
        if (startDateTime == null) {
            // A null start becomes the date of Date(0) in the default time zone plus " 00:00:00",
            // so the range reaches back to the epoch day.
            startDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(0)) + " 00:00:00";
        }
        if (endDateTime == null) {
            endDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 23:59:59";
        }
        // The handler is created on the calling thread, so its handleMessage runs on that thread's
        // Looper; the count 30 is passed along unchanged.
        CameraManager.getInstance().queryAlarmMessages(deviceSerial, startDateTime, endDateTime, 30, chanelNo, new AlarmListHandler(this));
    }

    @Override
    public void queryAlarmsFromSdk(String startDateTime, String endDateTime, String deviceSysCode, String chanelNo) {
        if (startDateTime == null) {
            startDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(0)) + " 00:00:00";
        }
        if (endDateTime == null) {
            endDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 23:59:59";
        }
        // The four strings arrive as params[0..3] in QueryAlarmsTask.doInBackground, in this
        // order.
        new QueryAlarmsTask().execute(startDateTime, endDateTime, deviceSysCode, chanelNo);
    }

    @Override
    public void deleteAlarms(Object alarms) {
        new DeleteAlarmsTask().execute(alarms);
    }

    @Override
    public void markAsRead(List<EZAlarmInfo> alarms) {
        new MarkReadTask().execute(alarms);
    }

    public void setView(AlarmMessageContract.AlarmMessageView view) {
        this.view = view;
    }

    @Override
    public void detach() {
        // Pending tasks and handlers still finish, but their view checks then skip every callback.
        this.view = null;
    }

    /**
     * 从萤石SDK查询报警消息
     */
    private class QueryAlarmsTask extends AsyncTask<String, Void, List<EZAlarmInfo>> {

        /**
         * Set from the background thread and read in onPostExecute; AsyncTask orders that write
         * before the main-thread callback.
         */
        private boolean queryFailed = false;

        @Override
        protected List<EZAlarmInfo> doInBackground(String... params) {
            Calendar startTime = CommonUtils.parseCalendar(params[0], CommonUtils.dateTimePattern);
            Calendar endTime = CommonUtils.parseCalendar(params[1], CommonUtils.dateTimePattern);
            String deviceSysCode = params[2];
            //获取萤石报警信息
            List<EZAlarmInfo> dataListInfos = null;
            // Because the presenter already fills in null dates, this fallback to today at
            // 00:00:00 applies only when parsing the given string returns null.
            if (startTime == null) {
                startTime = Calendar.getInstance();
                startTime.set(Calendar.AM_PM, Calendar.AM);
                startTime.set(startTime.get(Calendar.YEAR),
                        startTime.get(Calendar.MONTH),
                        startTime.get(Calendar.DAY_OF_MONTH),
                        0, 0, 0);
            }

            // Same fallback for the end: today at 23:59:59.
            if (endTime == null) {
                endTime = Calendar.getInstance();
                endTime.set(Calendar.AM_PM, Calendar.AM);
                endTime.set(endTime.get(Calendar.YEAR),
                        endTime.get(Calendar.MONTH),
                        endTime.get(Calendar.DAY_OF_MONTH),
                        23, 59, 59);
            }
            // Only BaseException is caught below, so a null or non-numeric channel string fails
            // here before the SDK call.
            int channelNo = Integer.parseInt(params[3]);
            try {
                dataListInfos = sdk.getAlarmList(deviceSysCode, channelNo, 15, startTime, endTime);
            } catch (BaseException e) {
                // On failure dataListInfos stays null, so the callback sees both the flag and a
                // null list.
                queryFailed = true;
                e.printStackTrace();
            }
            return dataListInfos;
        }

        @Override
        protected void onPostExecute(List<EZAlarmInfo> ezAlarmInfos) {
            showQueryResult(ezAlarmInfos);
        }

        protected void showQueryResult(List<EZAlarmInfo> ezAlarmInfos) {
            super.onPostExecute(ezAlarmInfos);
            if (view != null) {
                // After a failed query, showError is called and then the empty branch also calls
                // showEmpty, because the list is null.
                if (queryFailed) {
                    view.showError("获取报警消息失败", 0);
                }
                if (ezAlarmInfos != null && ezAlarmInfos.size() > 0) {
                    view.showData(null, ezAlarmInfos);
                } else {
                    view.showEmpty("没有更多报警消息", 0);
                }
            }
        }
    }


    /**
     * 标记异步处理
     */
    private class MarkReadTask extends AsyncTask<Object, Void, List<EZAlarmInfo>> {

        @Override
        protected List<EZAlarmInfo> doInBackground(Object... objects) {
            return collectUnreadAlarms(objects);
        }

        @Override
        protected void onPostExecute(List<EZAlarmInfo> ezAlarmInfos) {
            onMarkReadResult(ezAlarmInfos);
        }

        /**
         * Returns the full input list only when the SDK reports success. If there are no unread
         * alarms, the list is not a List, or the SDK fails or throws, it returns null, and
         * onMarkReadResult shows the failure message.
         */
        protected List<EZAlarmInfo> collectUnreadAlarms(Object... alarms) {
            List<EZAlarmInfo> readAlarms = null;
            List<String> unreadIds = new ArrayList<>();
            List<EZAlarmInfo> errorPlarmIds = new ArrayList<EZAlarmInfo>();
            if (alarms[0] instanceof List) {
                errorPlarmIds.addAll((List<EZAlarmInfo>) alarms[0]);
                for (EZAlarmInfo errorPlarmId : errorPlarmIds) {
                    // An isRead value of 0 marks an unread alarm; only those ids go to the SDK.
                    // For example, 3 alarms with flags 0, 1 and 0 send 2 ids.
                    if (errorPlarmId.getIsRead() == 0) {
                        unreadIds.add(errorPlarmId.getAlarmId());
                    }
                }
                if (unreadIds.size() == 0) {
                } else {
                    try {
                        boolean readResult = sdk.setAlarmStatus(unreadIds, EZConstants.EZAlarmStatus.EZAlarmStatusRead);
                        if (!readResult) {
                        } else {
                            // The returned list includes the alarms that were already read, not
                            // only the ones just marked.
                            readAlarms = errorPlarmIds;
                        }
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }
                }
            }
            return readAlarms;
        }

        protected void onMarkReadResult(List<EZAlarmInfo> readResult) {
            if (view != null) {
                if (readResult != null) {
                    view.setItemReaded(readResult);
                } else {
                    view.showError("标记已读失败", 0);
                }
            }
        }
    }

    /**
     * 删除报警消息异步处理
     */
    private class DeleteAlarmsTask extends AsyncTask<Object, Void, Object> {

        @Override
        protected Object doInBackground(Object... objects) {
            List<Object> alarmList = new ArrayList<Object>();
            // Any argument that is not a non-empty List leaves alarmList empty. The loop then
            // makes no calls and an empty list reaches deleteCompelete.
            if (objects[0] instanceof List) {
                List<Object> alarms = (List<Object>) objects[0];
                if (alarms != null && alarms.size() > 0) {
                    alarmList.addAll(alarms);
                }
            }
            try {
                List<Object> result = new ArrayList<Object>();
                List tempList = new ArrayList();
                // tempList is cleared after every SDK call, so both branches send exactly one
                // alarm per call. With 3 alarms where the second call returns false, the result
                // holds only the first alarm.
                for (int i = 0; i < alarmList.size(); i++) {
                    tempList.add(alarmList.get(i));
                    if (i % 10 == 0) {
                        boolean delResult = sdk.deleteAlarm(tempList);
                        if (!delResult) {
                            return result;
                        } else {
                            result.addAll(tempList);
                        }
                        tempList.clear();
                    } else {
                        boolean delResult = sdk.deleteAlarm(tempList);
                        if (!delResult) {
                            return result;
                        } else {
                            result.addAll(tempList);
                        }
                        tempList.clear();
                    }
                }
                return result;
            } catch (BaseException e) {
                e.printStackTrace();
            }
            // Reached only when the SDK throws, and it makes onPostExecute show the delete failure
            // message.
            return null;
        }

        @Override
        protected void onPostExecute(Object delResult) {
            super.onPostExecute(delResult);
            if (view != null) {
                // A non-null result that is not a List is ignored; in practice doInBackground
                // returns either a List or null.
                if (delResult != null) {
                    if (delResult instanceof List) {
                        view.deleteCompelete(delResult);
                    }
                } else {
                    view.showError("删除失败", 0);
                }
            }
        }
    }

}
