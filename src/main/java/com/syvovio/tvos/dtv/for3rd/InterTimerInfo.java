package com.syvovio.tvos.dtv.for3rd;

public class InterTimerInfo {
}
