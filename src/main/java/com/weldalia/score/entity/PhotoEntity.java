package com.weldalia.score.entity;

import java.io.Serializable;

/**
 * 裁剪图片对象。
 */
public class PhotoEntity implements Serializable {
    /**
     * 图片地址
     */
    public String path;
    /**
     * 图片描述
     */
    public String info;
}
