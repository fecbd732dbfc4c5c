package com.welvilin.newcar.service;

import com.welvilin.newcar.Backend;
import com.welvilin.newcar.service.pojo.getUserinfo;
import com.welvilin.newcar.service.pojo.login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SignInServiceTest {

    @Test
    public void theSentCodeSignsInAndItsTokenOpensTheProfile() {
        Backend.get();
        HttpServiceClientJava.PSApiInterface api = HttpServiceClientJava.getInstance();
        assertEquals(200, api.sendVerifyCode("13800138000").blockingFirst().getCode());
        String code = Backend.get().store.codes.get("13800138000");

        login result = api.login("13800138000", code).blockingFirst();
        assertEquals(200, result.getCode());
        getUserinfo info = api.getUserinfo(result.getData()).blockingFirst();
        assertEquals(200, info.getCode());
        assertEquals("13800138000", info.getData().getPhone());
    }

    @Test
    public void aWrongCodeIsRefusedWithAMessage() {
        Backend.get();
        HttpServiceClientJava.PSApiInterface api = HttpServiceClientJava.getInstance();
        api.sendVerifyCode("13900139000").blockingFirst();
        String wrong = "000000".equals(Backend.get().store.codes.get("13900139000")) ? "111111" : "000000";

        login result = api.login("13900139000", wrong).blockingFirst();
        assertNotEquals(200, result.getCode());
        assertNotNull(result.getMsg());
        assertNotEquals(200, api.getUserinfo("no-such-token").blockingFirst().getCode());
    }
}
