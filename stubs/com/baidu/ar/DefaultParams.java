// Stands in for com.baidu.ar.DefaultParams (Baidu DuMix AR SDK): the controller's default settings.
package com.baidu.ar;

public class DefaultParams {
}
