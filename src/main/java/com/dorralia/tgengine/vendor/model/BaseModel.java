package com.dorralia.tgengine.vendor.model;

/**
 * 该类用于表示 Model 的基类
 */
public interface BaseModel {
}
