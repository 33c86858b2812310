package com.syvovio.tvos.model;

parcelable PanelInfo;
