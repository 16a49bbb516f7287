/*
 * Abstract base for bus events whose payload can be replaced in place through setData.
 */
package com.brilavan.superstar.media.bus;

/**
 * 事件分发的基类
 */
public abstract class BaseEvent<T> {

    public abstract void setData(T t);
}
