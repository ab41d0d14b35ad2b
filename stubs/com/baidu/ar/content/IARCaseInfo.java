// Stands in for com.baidu.ar.content.IARCaseInfo (Baidu DuMix AR SDK): a downloaded AR case.
package com.baidu.ar.content;

public interface IARCaseInfo {
    boolean isRefused();

    boolean isHardwareSatisfied();

    String getArCasePath();
}
