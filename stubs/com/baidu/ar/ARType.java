// Stands in for com.baidu.ar.ARType (Baidu DuMix AR SDK): the kinds of AR case.
package com.baidu.ar;

public enum ARType {
    CLOUD_IR, TRACK_2D
}
