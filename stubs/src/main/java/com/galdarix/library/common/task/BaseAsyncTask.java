// Stand-in for the maker's com.galdarix.library (not served by any registry): async task base of the SDK entry points.
package com.galdarix.library.common.task;

public abstract class BaseAsyncTask<Params, Progress, Result> extends BackgroundTask<Params, Progress, Result> {
}
