package com.syvovio.tvos.model;

parcelable VideoWindowInfo;
