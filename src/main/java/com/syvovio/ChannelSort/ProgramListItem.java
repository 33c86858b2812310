package com.syvovio.ChannelSort;

/**
 * Channel program information (EPG) held by ChannelModel.
 */
public class ProgramListItem {
}
