/*
 * Runs cloud jobs end to end. RequestFactory builds the public parameters for a model and action,
 * the POST goes to a CloudServer started once for the class, and the answer arrives through a
 * Recorder listener on the main looper. The server is seeded with one weather row, and the two
 * tests check a parsed success and a 404 error.
 */
package com.lorvelia.net;

import android.app.Application;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.weather.Weather;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The path of every cloud job: RequestFactory's form request, through OkHttp, to a server here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestPathTest {

    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudServer.start();
        // The row under this city key is what GetWeather answers for the "city" param that post
        // adds; its temp of 20 is asserted below.
        cloud.state.weather.put("杭州", new CloudState.Row().with("temp", 20).with("pm", 35).with("pmlevel", 1));
        System.setProperty("smarthome.server", cloud.url());
        NetConfig.baseUrl = "https://api.example/smartcontrol.php";
    }

    @AfterClass
    public static void stopCloud() {
        // Clearing the property keeps later test classes in the same JVM from reaching a stopped
        // server.
        System.clearProperty("smarthome.server");
        cloud.stop();
    }

    static class Recorder implements ResponseListener<Weather> {
        ApiResponse<Weather> response;
        RequestError error;
        boolean finished;

        public void onSuccess(ApiResponse<Weather> response) { this.response = response; }
        public void onError(RequestError error) { this.error = error; }
        public void onFinish() { finished = true; }

        /**
         * Robolectric runs main-looper tasks only when the looper is idled, so the callbacks need
         * these idle calls. 1000 rounds of 10 ms cap the wait near 10 s, and on timeout await
         * returns the Recorder unfinished.
         */
        Recorder await() throws InterruptedException {
            for (int i = 0; i < 1000 && !finished; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    private Recorder post(String model, String action) throws InterruptedException {
        RequestFactory factory = new RequestFactory();
        Map<String, String> params = factory.createPublicParamter(model, action);
        params.put("city", "杭州");
        Recorder recorder = new Recorder();
        factory.createPostRequest(params, new TypeToken<ApiResponse<Weather>>() {
        }.getType(), recorder).execute();
        return recorder.await();
    }

    @Test
    public void formPostComesBackParsedAsApiResponse() throws Exception {
        Recorder r = post("Weather", "GetWeather");
        assertNull(r.error);
        assertEquals(20, r.response.getData().getOutside().getTemp());
    }

    @Test
    public void errorAnswerReachesErrorCallback() throws Exception {
        Recorder r = post("Weather", "NoSuchAction");
        assertNull(r.response);
        // The server's rejection reaches onError with its code and message, and onSuccess never
        // runs.
        assertEquals(404, r.error.getCode());
        assertEquals("unknown call Weather/NoSuchAction", r.error.getMessage());
    }
}
