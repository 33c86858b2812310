package com.syvovio.tvos.model.dtv;

parcelable TimerInfo;
