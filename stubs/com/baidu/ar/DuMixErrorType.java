// Stands in for com.baidu.ar.DuMixErrorType (Baidu DuMix AR SDK): kinds of AR error.
package com.baidu.ar;

public enum DuMixErrorType {
}
