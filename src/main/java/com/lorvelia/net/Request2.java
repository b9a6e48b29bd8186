/*
 * Transport-independent request handle that RequestFactory returns for Volley or OkHttp.
 */
package com.lorvelia.net;

public interface Request2 {


    public void execute();
}
