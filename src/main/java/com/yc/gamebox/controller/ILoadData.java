package com.yc.gamebox.controller;

/**
 * 业务请求接口
 */
public interface ILoadData {

    /**
     * 请求成功执行
     */
    void success(Object obj);

    /**
     * 请求失败执行
     */
    void fail();

    /**
     * 请求数据为空执行
     */
    void empty();
}
