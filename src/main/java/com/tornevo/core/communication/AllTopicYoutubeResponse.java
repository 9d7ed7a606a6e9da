package com.tornevo.core.communication;

/**
 * The topics of a subject of an exam's free classes, in the reply of a bought course's topics.
 */
public class AllTopicYoutubeResponse extends AllTopicResponse {
}
