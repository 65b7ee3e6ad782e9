package com.rendatec.originlive.baclivev2.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rendatec.originlive.AppTestCase;
import com.rendatec.originlive.IndexTabHostActivity;
import com.rendatec.originlive.UserAccountActivity;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.PersonalInfoResp;
import com.rendatec.originlive.baclivev2.bean.UploadDeviceInfoMsg;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ApiRequestsTest extends AppTestCase {
    static class Keep<T> extends ResponseCallback<T> {
        final AtomicReference<Object> got = new AtomicReference<Object>();

        Keep(Class<T> type) {
            super(type);
        }

        @Override
        public void onSuccess(T data) {
            got.set(data);
        }

        @Override
        public void onError(Request request, IOException e, String json) {
            got.set(e != null ? e : json);
        }

        Callable<Boolean> arrived() {
            return new Callable<Boolean>() {
                public Boolean call() {
                    return got.get() != null;
                }
            };
        }
    }

    @Test
    public void nicknameSetIsReadBack() throws Exception {
        Keep<UploadDeviceInfoMsg> up = new Keep<UploadDeviceInfoMsg>(UploadDeviceInfoMsg.class);
        ApiRequests.updateNickname("", "小明", up);
        waitFor(up.arrived());
        assertEquals("200", ((UploadDeviceInfoMsg) up.got.get()).result.code);

        Keep<PersonalInfoResp> down = new Keep<PersonalInfoResp>(PersonalInfoResp.class);
        ApiRequests.fetchPersonalInfo(down);
        waitFor(down.arrived());
        PersonalInfoResp.ResultBean.DataBean me = ((PersonalInfoResp) down.got.get()).result.data.get(0);
        assertEquals("小明", me.NickName);
        assertEquals(MyApplication.deviceId, me.DeviceID);
        assertEquals("小明", server.state().profile(MyApplication.deviceId).nickName);

        // with that profile on the server, a later launch goes from the splash to the tabs at once
        SharedPrefs.putBoolean3("ONE_START_APP", false);
        UserAccountActivity splash = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        started(splash, IndexTabHostActivity.class.getName());
        assertEquals("小明", SharedPrefs.getString("anchor_name", ""));
        assertTrue(SharedPrefs.getBoolean("exsit_nickname_and_head", false));
    }
}
