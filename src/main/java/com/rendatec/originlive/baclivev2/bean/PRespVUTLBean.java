/*
 * Serializable paged listing in which every scalar arrives wrapped in a List<String>: status codes
 * and messages, page number and size, totals, and a list of ContVUTLBean entries whose thirty
 * fields are also string lists. Nothing converts or validates. Getters return the stored lists and
 * setters store the given ones, so reading a number means picking an element and parsing it.
 * MyRecordResp wraps one of these.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;
import java.util.List;

public class PRespVUTLBean implements Serializable {

    /**
     * A fixed ID means adding or removing fields does not by itself break reading earlier streams.
     * ContVUTLBean declares none, so its ID is computed from its members and shifts when they
     * change.
     */
    private static final long serialVersionUID = 2553525823166645986L;

    /**
     * Status fields are lists too, so comparing resultCode itself to a String is always false; a
     * caller compares an element such as resultCode.get(0).
     */
    public List<String> bizCode;
    /**
     * Entries are inner ContVUTLBean objects; the list is null until set, and if it is empty,
     * get(0) throws IndexOutOfBoundsException.
     */
    public List<ContVUTLBean> contVUTL;
    /**
     * A list holding "3" gives Integer.parseInt(pageNo.get(0)) == 3. A null list throws
     * NullPointerException, an empty one IndexOutOfBoundsException, and text such as "3a"
     * NumberFormatException.
     */
    public List<String> pageNo;
    public List<String> pageSize;
    public List<String> resultCode;
    public List<String> resultMsg;
    /**
     * Nothing here relates totalPage to totalSize and pageSize; with totalSize "25" and pageSize
     * "10", (25 + 10 - 1) / 10 = 3 is the page count a caller would derive, whatever totalPage
     * holds.
     */
    public List<String> totalPage;
    public List<String> totalSize;

    /**
     * Getters hand back the stored list itself, not a copy, so adding to or clearing the result
     * changes this bean.
     */
    public List<String> getBizCode() {
        return bizCode;
    }

    public List<ContVUTLBean> getContVUTL() {
        return contVUTL;
    }

    public List<String> getPageNo() {
        return pageNo;
    }

    public List<String> getPageSize() {
        return pageSize;
    }

    public List<String> getResultCode() {
        return resultCode;
    }

    public List<String> getResultMsg() {
        return resultMsg;
    }

    public List<String> getTotalPage() {
        return totalPage;
    }

    public List<String> getTotalSize() {
        return totalSize;
    }

    /**
     * Setters keep the caller's list reference, so later changes to that list show through this
     * bean; null is stored as given.
     */
    public void setBizCode(List<String> bizCode) {
        this.bizCode = bizCode;
    }

    public void setContVUTL(List<ContVUTLBean> contVUTL) {
        this.contVUTL = contVUTL;
    }

    public void setPageNo(List<String> pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(List<String> pageSize) {
        this.pageSize = pageSize;
    }

    public void setResultCode(List<String> resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(List<String> resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setTotalPage(List<String> totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalSize(List<String> totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Inner class: each entry needs an enclosing PRespVUTLBean to be created, and serializing one
     * also writes that enclosing object. Its list fields are independent, so nothing here keeps
     * index i of one list matched with index i of another.
     */
    public class ContVUTLBean implements Serializable {

        public List<String> acodec;
        /**
         * Dates arrive as text with no format enforced here; string order matches time order only
         * for fixed-width, year-first formats, so parse them before comparing.
         */
        public List<String> beginDate;
        /**
         * con_play, location and total_play have no getter or setter, so they are read and written
         * only as public fields.
         */
        public List<String> con_play;
        public List<String> duration;
        public List<String> endDate;
        public List<String> flashPublishPath;
        public List<String> folderID;
        public List<String> fps;
        public List<String> imagePath;
        public List<String> imageType;
        public List<String> liveID;
        public List<String> location;
        public List<String> mediaFilePath;
        public List<String> playerID;
        public List<String> recordTime;
        public List<String> resolution;
        public List<String> title;
        public List<String> total_play;
        public List<String> transcodeFormat;
        public List<String> transcodeHeight;
        public List<String> urlPublishPath;
        public List<String> vcodec;
        public List<String> videoID;
        public List<String> videoLabel;
        public List<String> videoName;
        public List<String> videoQuality;
        public List<String> videoSize;
        public List<String> videoStatus;
        public List<String> videoView;
        public List<String> watchPassword;

        /**
         * Like the outer getters, these return the stored list reference, so edits made through it
         * alter the entry.
         */
        public List<String> getAcodec() {
            return acodec;
        }

        public List<String> getBeginDate() {
            return beginDate;
        }

        public List<String> getDuration() {
            return duration;
        }

        public List<String> getEndDate() {
            return endDate;
        }

        public List<String> getFlashPublishPath() {
            return flashPublishPath;
        }

        public List<String> getFolderID() {
            return folderID;
        }

        public List<String> getFps() {
            return fps;
        }

        public List<String> getImagePath() {
            return imagePath;
        }

        public List<String> getImageType() {
            return imageType;
        }

        public List<String> getLiveID() {
            return liveID;
        }

        public List<String> getMediaFilePath() {
            return mediaFilePath;
        }

        public List<String> getPlayerID() {
            return playerID;
        }

        public List<String> getRecordTime() {
            return recordTime;
        }

        public List<String> getResolution() {
            return resolution;
        }

        public List<String> getTitle() {
            return title;
        }

        public List<String> getTranscodeFormat() {
            return transcodeFormat;
        }

        public List<String> getTranscodeHeight() {
            return transcodeHeight;
        }

        public List<String> getUrlPublishPath() {
            return urlPublishPath;
        }

        public List<String> getVcodec() {
            return vcodec;
        }

        public List<String> getVideoID() {
            return videoID;
        }

        public List<String> getVideoLabel() {
            return videoLabel;
        }

        public List<String> getVideoName() {
            return videoName;
        }

        public List<String> getVideoQuality() {
            return videoQuality;
        }

        public List<String> getVideoSize() {
            return videoSize;
        }

        public List<String> getVideoStatus() {
            return videoStatus;
        }

        public List<String> getVideoView() {
            return videoView;
        }

        public List<String> getWatchPassword() {
            return watchPassword;
        }

        /**
         * Each setter replaces the whole list reference without copying it or checking its
         * contents.
         */
        public void setAcodec(List<String> acodec) {
            this.acodec = acodec;
        }

        public void setBeginDate(List<String> beginDate) {
            this.beginDate = beginDate;
        }

        public void setDuration(List<String> duration) {
            this.duration = duration;
        }

        public void setEndDate(List<String> endDate) {
            this.endDate = endDate;
        }

        public void setFlashPublishPath(List<String> flashPublishPath) {
            this.flashPublishPath = flashPublishPath;
        }

        public void setFolderID(List<String> folderID) {
            this.folderID = folderID;
        }

        public void setFps(List<String> fps) {
            this.fps = fps;
        }

        public void setImagePath(List<String> imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageType(List<String> imageType) {
            this.imageType = imageType;
        }

        public void setLiveID(List<String> liveID) {
            this.liveID = liveID;
        }

        public void setMediaFilePath(List<String> mediaFilePath) {
            this.mediaFilePath = mediaFilePath;
        }

        public void setPlayerID(List<String> playerID) {
            this.playerID = playerID;
        }

        public void setRecordTime(List<String> recordTime) {
            this.recordTime = recordTime;
        }

        public void setResolution(List<String> resolution) {
            this.resolution = resolution;
        }

        public void setTitle(List<String> title) {
            this.title = title;
        }

        public void setTranscodeFormat(List<String> transcodeFormat) {
            this.transcodeFormat = transcodeFormat;
        }

        public void setTranscodeHeight(List<String> transcodeHeight) {
            this.transcodeHeight = transcodeHeight;
        }

        public void setUrlPublishPath(List<String> urlPublishPath) {
            this.urlPublishPath = urlPublishPath;
        }

        public void setVcodec(List<String> vcodec) {
            this.vcodec = vcodec;
        }

        public void setVideoID(List<String> videoID) {
            this.videoID = videoID;
        }

        public void setVideoLabel(List<String> videoLabel) {
            this.videoLabel = videoLabel;
        }

        public void setVideoName(List<String> videoName) {
            this.videoName = videoName;
        }

        public void setVideoQuality(List<String> videoQuality) {
            this.videoQuality = videoQuality;
        }

        public void setVideoSize(List<String> videoSize) {
            this.videoSize = videoSize;
        }

        public void setVideoStatus(List<String> videoStatus) {
            this.videoStatus = videoStatus;
        }

        public void setVideoView(List<String> videoView) {
            this.videoView = videoView;
        }

        public void setWatchPassword(List<String> watchPassword) {
            this.watchPassword = watchPassword;
        }
    }
}
