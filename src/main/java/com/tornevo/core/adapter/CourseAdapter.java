/*
 * Binds a list of course records into cards built from one shared layout, and sends card, button
 * and detail taps to whichever of three host activity types owns the adapter. The constructors
 * fill the display flags, and two of them narrow the list to one exam category before any binding
 * happens. The row holder reads the adapter's flags and host activity when each card is inflated,
 * to size horizontal cards. Then onBindViewHolder picks, for each record, which price, buy,
 * detail, live and tag views show, based on string flags in the model.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.UpTeacherDetailsActivity;
import com.tornevo.core.listener.CourseListListener;
import com.tornevo.core.listener.DynamicLinkListener;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.Tools;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Flags set by a constructor are fixed for the adapter's life, since no setter changes them; the
 * constructors that do not assign a flag leave it at Java's default of false or null.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.SingleItemRowHolder> {
    public static final String TAG = "CourseAdapter";
   
    /**
     * After filerCourseList runs this holds a new ArrayList, so later changes to the list the
     * caller passed in are no longer seen by this adapter.
     */
    private List<CourseModel> courseModelArrayList;
    private Activity activity;
    private DynamicLinkListener dynamicLinkListener;
    private boolean isMyCourse;
    private boolean isHorizontal;
    private CourseListListener courseListListener;
    private String category;
    /**
     * Written by each holder built while isHorizontal is set, from the host window's current pixel
     * width.
     */
    private int screenWidth;
    private boolean isAllCourse;
    /**
     * getItemViewType returns one of these two values, but onCreateViewHolder ignores the type, so
     * both inflate the same layout.
     */
    private static final int ALL_COURSE = 0, NOT_ALL_COURSE = 1;
    private boolean showInstructors;

    /**
     * Calls size() on the list for the log line, so the list must not be null here; category stays
     * empty and no filter runs.
     */
    public CourseAdapter(Activity activity, CourseListListener courseListListener, List<CourseModel> courseModelArrayList, boolean myCourses, boolean allCourse, DynamicLinkListener dynamicLinkListener) {
        this.courseModelArrayList = courseModelArrayList;
        this.activity = activity;
        this.courseListListener = courseListListener;
        this.isMyCourse = myCourses;
        this.dynamicLinkListener = dynamicLinkListener;
        this.category = "";
        this.isAllCourse = allCourse;
        Timber.e("CourseAdapter : " + allCourse +" "+courseModelArrayList.size());
    }

    /**
     * Leaves isAllCourse, isHorizontal and showInstructors false and the share listener null, so
     * share taps do nothing.
     */
    public CourseAdapter(Activity activity, CourseListListener courseListListener, List<CourseModel> courseModelArrayList, boolean myCourses) {
        this.courseModelArrayList = courseModelArrayList;
        this.activity = activity;
        this.courseListListener = courseListListener;
        this.isMyCourse = myCourses;
        this.category = "";
    }
 
    public CourseAdapter(Activity activity,CourseListListener courseListListener, List<CourseModel> courseModelArrayList, boolean myCourses, boolean allCourse,boolean allinstructor) {
        this.courseModelArrayList = courseModelArrayList;
        this.activity = activity;
        this.courseListListener = courseListListener;
        this.isMyCourse = myCourses;
        this.category = "";
        this.isAllCourse = allCourse;
        this.activity = activity;
        this.showInstructors=allinstructor;
    }

    /**
     * isHorizontal is set twice, and the second assignment from ishorizontal is the value that
     * stays.
     */
    public CourseAdapter(Activity activity,CourseListListener courseListListener, List<CourseModel> courseModelArrayList, boolean myCourses, boolean allCourse,boolean allinstructor,boolean ishorizontal) {
        this.courseModelArrayList = courseModelArrayList;
        this.activity = activity;
        this.courseListListener = courseListListener;
        this.isHorizontal = myCourses;
        this.category = "";
        this.isAllCourse = allCourse;
        this.activity = activity;
        this.showInstructors=allinstructor;
        this.isHorizontal = ishorizontal;
    }


    /**
     * Filters to the given category at construction, so getItemCount reports only the matching
     * courses.
     */
    public CourseAdapter(Activity activity, CourseListListener courseListListener, List<CourseModel> courseModelArrayList, boolean myCourses, String category, DynamicLinkListener dynamicLinkListener) {
        this.courseModelArrayList = courseModelArrayList;
        this.activity = activity;
        this.courseListListener = courseListListener;
        this.isMyCourse = myCourses;
        this.category = category;
        this.isAllCourse = false;
        this.dynamicLinkListener = dynamicLinkListener;
        this.isHorizontal = false;
        this.showInstructors = false;
        filerCourseList();
    }


    /**
     * Like the category constructor above, but lets the caller choose horizontal sizing, which
     * then needs a MainActivity host.
     */
    public CourseAdapter(Activity activity, CourseListListener courseListListener, List<CourseModel> courseModelArrayList, boolean myCourses, String category, DynamicLinkListener dynamicLinkListener,boolean ishorizontal,boolean showinstructiors) {
        this.courseModelArrayList = courseModelArrayList;
        this.activity = activity;
        this.courseListListener = courseListListener;
        this.isMyCourse = myCourses;
        this.category = category;
        this.isAllCourse = false;
        this.dynamicLinkListener = dynamicLinkListener;
        this.isHorizontal = ishorizontal;
        this.showInstructors = showinstructiors;
        filerCourseList();
    }

    /**
     * Leaves category null and skips filtering, so filerCourseList must not be called on this
     * instance.
     */
    public CourseAdapter(Activity activity, CourseListListener courseListListener, List<CourseModel> courseModelArrayList, DynamicLinkListener dynamicLinkListener,boolean ishorizontal,boolean showinstructiors) {
        this.courseModelArrayList = courseModelArrayList;
        this.activity = activity;
        this.courseListListener = courseListListener;
        this.isAllCourse = false;
        this.dynamicLinkListener = dynamicLinkListener;
        this.isHorizontal = ishorizontal;
        this.showInstructors = showinstructiors;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.element_course, viewGroup, false);
        return new SingleItemRowHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Gives the same type to every position, because the choice depends only on the
        // adapter-wide flag.
        return isAllCourse ? ALL_COURSE : NOT_ALL_COURSE;
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder singleItemRowHolder, int i) {
        // The model's string flags drive the bind: isPaid "1" means owned, and the price strings
        // "0" and "-3" each hide parts of the card.
        final CourseModel singleItem = courseModelArrayList.get(i);
        singleItemRowHolder.name.setText(singleItem.getCourseName());
        singleItemRowHolder.coursePrice.setText(singleItem.getPrice());
        singleItemRowHolder.feature1.setText(singleItem.getCourseFeature1());
        singleItemRowHolder.feature2.setText(singleItem.getCourseFeature2());
        singleItemRowHolder.feature3.setText(singleItem.getCourseFeature3());
        singleItemRowHolder.feature4.setText(singleItem.getCourseFeature4());
        singleItemRowHolder.feature5.setText(singleItem.getCourseFeature5());
     
         // Price area hides when price is "-3" or the course is paid; for example price "499" with
         // isPaid "0" shows it.
         if (("-3".equals(singleItem.getPrice())) || ("1".equals(singleItem.getIsPaid()))) {
            singleItemRowHolder.priceLayout.setVisibility(View.GONE);
        } else {
            singleItemRowHolder.priceLayout.setVisibility(View.VISIBLE);
        }
        // Teacher row is hidden on every bind, whatever showInstructors holds.
        singleItemRowHolder.teacherLayout.setVisibility(View.GONE);

       
        Tools.displayImageOriginal(activity, singleItemRowHolder.thumbnail, singleItem.getCourseThumbnail());
        Tools.displayImageOriginal(activity, singleItemRowHolder.examLogo, singleItem.getExamLogo());
       
        // Loads the animated live badge on every bind, even when liveCourse is hidden further
        // down.
        Glide.with(activity).asGif().load(R.drawable.live_gif).into(singleItemRowHolder.liveCourse);
        singleItemRowHolder.viewCourse.setVisibility(View.VISIBLE);
        
            
        // Buy and detail actions show only for unpaid courses whose price is neither "0" nor "-3";
        // price "499" with isPaid "0" gives the demo label and both buttons, while price "0" gives
        // the course label and hides them.
        if(!"1".equals(singleItem.getIsPaid()) && !"0".equals(singleItem.getPrice()) && !singleItem.getPrice().equals("-3")){

            singleItemRowHolder.viewCourse.setText(activity.getResources().getString(R.string.view_demo));
            singleItemRowHolder.courseButton.setVisibility(View.VISIBLE);
            singleItemRowHolder.viewDetails.setVisibility(View.VISIBLE);
        }else{

            singleItemRowHolder.courseButton.setVisibility(View.GONE);
            singleItemRowHolder.viewCourse.setText(activity.getResources().getString(R.string.view_course));
            Timber.e("1");
            singleItemRowHolder.viewDetails.setVisibility(View.GONE);
        }

        // Each branch casts to the host type it tested, so a host of any other type makes this tap
        // do nothing.
        singleItemRowHolder.courseButton.setOnClickListener(v -> {
             if (activity instanceof CourseActivity) {
               
              
                    // A study-material id that parses above zero plus a non-null material opens
                    // the e-book choice first; any other case goes straight to the payment dialog
                    // with the course id parsed as an int.
                    if (singleItem.getStudyMaterialID() != null && Integer.parseInt(singleItem.getStudyMaterialID()) > 0 && singleItem.getStudyMaterial() != null) {
                        ((CourseActivity)activity).showEBookSelectionPopup(singleItem);
                    } else {
                        ((CourseActivity)activity).showBottomPaymentDialog(Integer.parseInt(singleItem.getId()), 1, singleItem.getCourseName(), singleItem.getPrice(), activity, 0);
                    } 
                
                
            } 

        else {
            if (activity instanceof MainActivity) {

                if (singleItem.getStudyMaterialID() != null && Integer.parseInt(singleItem.getStudyMaterialID()) > 0 && singleItem.getStudyMaterial() != null) {
                    ((MainActivity) activity).showEBookSelectionPopup(singleItem);
                } else {
                    ((MainActivity) activity).showBottomPaymentDialog(Integer.parseInt(singleItem.getId()), 1, singleItem.getCourseName(), singleItem.getPrice(), activity, 0);
                }


            } else {
                // This host has no e-book branch and always opens the payment dialog.
                if (activity instanceof UpTeacherDetailsActivity) {
                    ((UpTeacherDetailsActivity) activity).showBottomPaymentDialog(Integer.parseInt(singleItem.getId()), 1, singleItem.getCourseName(), singleItem.getPrice(), activity, 0);
                }
            }
        }
        });
        
        // Opens the course screen only under CourseActivity or MainActivity; under
        // UpTeacherDetailsActivity the tap has no effect.
        singleItemRowHolder.viewCourse.setOnClickListener(view -> {
            
          
                if (activity instanceof CourseActivity) {
                    ((CourseActivity) activity).nextActivity(singleItem.getId(), singleItem.getTest_series_id(), singleItem.getIsPaid());
                } else if (activity instanceof MainActivity) {
                    ((MainActivity) activity).nextActivity(singleItem.getId(), singleItem.getTest_series_id(), singleItem.getIsPaid());
                }
          
        });

        singleItemRowHolder.viewDetails.setOnClickListener(v -> {
            // Stores the course through the listener before switching to the detail screen; the
            // listener must be non-null, because it is called without a check.
            courseListListener.setSelectedCourse(singleItem);
            if (activity instanceof CourseActivity) {
                ((CourseActivity) activity).moveToCourseDetailFragment();
            } else {
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).moveToCourseDetailFragment();
                }else if(activity instanceof UpTeacherDetailsActivity){
                    ((UpTeacherDetailsActivity) activity).moveToCourseDetailFragment();
                }
            }
        });

        // Share row stays hidden, as the holder also hides it, so its click handler below is only
        // reachable if something else shows the row.
        singleItemRowHolder.shareCourse.setVisibility(View.GONE);

        // Captures the bind-time position, which share() reads from the current list when tapped.
        singleItemRowHolder.shareCourse.setOnClickListener(v -> share(i));

        // Card tap splits on ownership: paid courses open the course through nextActivity, other
        // courses select the course and show its details, as viewDetails does.
        singleItemRowHolder.courseCardView.setOnClickListener(v -> {
            final boolean isPaid;
            if ("1".equals(singleItem.getIsPaid())) {
                isPaid = true;
            } else {
                isPaid = false;
            }
            if (isPaid) {
               
                    if (activity instanceof CourseActivity) {
                        ((CourseActivity) activity).nextActivity(singleItem.getId(), singleItem.getTest_series_id(), singleItem.getIsPaid());
                    } else if (activity instanceof MainActivity) {
                        ((MainActivity) activity).nextActivity(singleItem.getId(), singleItem.getTest_series_id(), singleItem.getIsPaid());
                    }
                    else if (activity instanceof UpTeacherDetailsActivity) {
                        ((UpTeacherDetailsActivity) activity).nextActivity(singleItem.getId(), singleItem.getTest_series_id(), singleItem.getIsPaid());
                    }
        
            } else {
                courseListListener.setSelectedCourse(singleItem);
                if (activity instanceof CourseActivity) {
                    ((CourseActivity) activity).moveToCourseDetailFragment();
                } else {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).moveToCourseDetailFragment();
                    }else if(activity instanceof UpTeacherDetailsActivity){
                        ((UpTeacherDetailsActivity) activity).moveToCourseDetailFragment();
                    }
                }
            }
        });
        // Live badge shows only when the live class count is non-null and parses to more than
        // zero; "3" shows it, "0" hides it.
        if (singleItem.getLiveClassCount() != null && Integer.parseInt(singleItem.getLiveClassCount()) > 0) {
            singleItemRowHolder.liveCourse.setVisibility(View.VISIBLE);
        } else {
            singleItemRowHolder.liveCourse.setVisibility(View.GONE);
        }
        // When gifdisplay is null or empty, liveTag is hidden, as the layout has it.
        if (singleItem.getGifdisplay() != null && !singleItem.getGifdisplay().isEmpty()) {
            // Only the exact value "0" hides the tag, and any other non-empty value such as "1" or
            // "yes" shows it.
            if ("0".equals(singleItem.getGifdisplay())) {
                singleItemRowHolder.liveTag.setVisibility(View.GONE);
            } else {
                singleItemRowHolder.liveTag.setVisibility(View.VISIBLE);
            }
        } else {
            singleItemRowHolder.liveTag.setVisibility(View.GONE);
        }
        // Logs every bound model at error level, so long lists produce one log entry per bind.
        Timber.e(singleItem.toString());
    }

    /**
     * Fires the card's listener directly, which runs the paid or unpaid branch set in
     * onBindViewHolder for that row.
     */
    private static void clickCourseCard(SingleItemRowHolder singleItemRowHolder, View view) {
        singleItemRowHolder.courseCardView.callOnClick();
    }

    /**
     * Rebinds every row from the list this adapter currently holds, without filtering again.
     */
    public void updateList() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return courseModelArrayList.size();
    }

    /**
     * Keeps models whose exam category equals the adapter's category, ignoring case; with an empty
     * category only models whose category is also empty survive, and a second call filters the
     * already narrowed list.
     */
    public void filerCourseList() {
        List<CourseModel> filerArray = new ArrayList<>();
        for (CourseModel model : courseModelArrayList) {
            if (model.getExamCategory().equalsIgnoreCase(category)) {
                filerArray.add(model);
            }
        }
        courseModelArrayList = filerArray;
    }

    /**
     * Reads the name from the current list at the given position, and does nothing when no share
     * listener was passed.
     */
    private void share(int position) {
        if(dynamicLinkListener !=null)
        this.dynamicLinkListener.shareWithoutLink(this.courseModelArrayList.get(position).getCourseName());
       
    }


    /**
     * Inner class rather than static, so it can read the adapter's isHorizontal, activity and
     * screenWidth while inflating.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        private TextView name, viewDetails, feature1, feature2, feature3, feature4, feature5,teacherName,coursePrice;
        private ImageView thumbnail, examLogo, liveCourse,liveTag;
        private CardView courseCardView;
        private Button viewCourse;
        private TextView courseButton;
        private LinearLayout shareCourse,teacherLayout,priceLayout;
        private CircleImageView teacherImage;

        public SingleItemRowHolder(View view) {
            super(view);
            courseCardView = view.findViewById(R.id.course_cardview);
            this.thumbnail =  view.findViewById(R.id.thumbnail);
            this.liveCourse =  view.findViewById(R.id.live_course);
            this.name =  view.findViewById(R.id.name);
            // Marks the name view as selected, which lets a TextView set to marquee ellipsizing
            // scroll long course names.
            this.name.setSelected(true);
            this.viewDetails =  view.findViewById(R.id.view_details);
            this.liveTag =  view.findViewById(R.id.livetag);

            this.feature1 =  view.findViewById(R.id.feature_1);
            this.feature2 =  view.findViewById(R.id.feature_2);
            this.feature3 =  view.findViewById(R.id.feature_3);
            this.viewCourse =  view.findViewById(R.id.view_course);

            this.feature4 =  view.findViewById(R.id.feature_4);
            this.feature5 =  view.findViewById(R.id.feature_5);
            this.feature5 =  view.findViewById(R.id.feature_5);
            this.examLogo =  view.findViewById(R.id.exam_logo);
            this.courseButton =  view.findViewById(R.id.course_button);
            this.teacherLayout = view.findViewById(R.id.teacherLayout);
            this.teacherImage = view.findViewById(R.id.teacherImage);
            this.teacherName = view.findViewById(R.id.teacherName);
            shareCourse =  view.findViewById(R.id.share_layout);
            this.coursePrice = view.findViewById(R.id.course_price);
            this.priceLayout = view.findViewById(R.id.price_layout);
            // Hides the share row at inflation, before any bind, so the share row starts hidden on
            // every card.
            shareCourse.setVisibility(View.GONE);

            // Horizontal sizing casts the host to MainActivity, so a horizontal adapter under any
            // other activity throws ClassCastException when a row is created.
            if (isHorizontal) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((MainActivity)activity).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) courseCardView.getLayoutParams();
               
                // Inside this block the divisor is always 1.45, so each card is about two-thirds
                // of the screen wide, letting the next card peek in; a 1080-pixel screen gives
                // 1080 / 1.45 = 744.8, cast down to 744.
                double widthDevisor = isHorizontal ? 1.45 : 1;
                double width = screenWidth / widthDevisor;
                // Height keeps the layout's own value, since both branches read the same field;
                // only the width changes.
                double height = isHorizontal ? layoutParams.height : layoutParams.height;
                layoutParams.height = (int)(height);
                layoutParams.width = (int)(width);
                courseCardView.setLayoutParams(layoutParams);
            }
        }
    }


   

}
