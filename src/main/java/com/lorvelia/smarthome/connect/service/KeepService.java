/*
 * JobService that schedules itself again. Each run of onStartJob schedules job id 1 as periodic
 * and persisted across reboots, so one start keeps the job going. Scheduling under the same id
 * replaces the pending job rather than adding a second one. Returning false from onStartJob
 * reports the work as finished at once, and false from onStopJob asks for no retry.
 */
package com.lorvelia.smarthome.connect.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.LogUtils;

/**
 * 保持消息服务不被关闭
 */

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class KeepService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        startJobScheduler();
        LogUtils.logInfo("keepservice:onStartJob");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    public void startJobScheduler() {
        try {
            JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(TApplication.getContext(), KeepService.class));
            builder.setPeriodic(1000);
            builder.setPersisted(true);

            JobScheduler jobScheduler = (JobScheduler) TApplication.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
