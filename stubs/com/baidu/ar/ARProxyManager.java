// Stands in for com.baidu.ar.ARProxyManager (Baidu DuMix AR SDK): the AR engine's ability modules; none exist here.
package com.baidu.ar;

public class ARProxyManager {
}
