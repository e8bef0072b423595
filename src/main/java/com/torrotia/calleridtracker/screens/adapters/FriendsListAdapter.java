/*
 * Shows a RecyclerView of users that mixes title rows and contact rows, chosen by each user's
 * contentType. Contact rows offer either a Stop button, for people the user shares location with,
 * or a view-location button, for people sharing with the user. Tapping a row passes that user to
 * the onListItemClicked callback. Confirming Stop runs handledeletefun, which removes the user
 * from the cached list saved under "users" and from the shown list. When no sharing users are
 * left, it stops the location service and calls onstopclicked.
 */
package com.torrotia.calleridtracker.screens.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.models.Users;
import com.torrotia.calleridtracker.services.LocationUpdateService;
import com.torrotia.calleridtracker.services.ShareLocationService;
import com.torrotia.calleridtracker.utils.AppClass;
import com.torrotia.calleridtracker.utils.CalendarUtils;
import com.torrotia.calleridtracker.utils.DataCaching;

import java.util.ArrayList;
import java.util.List;

public class FriendsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;
    /**
     * Static and public, so code outside the adapter can read it; handledeletefun sets it true on
     * entry and false on leaving.
     */
    public static boolean isdeleting = false;
    private final Context context;
    private final ArrayList<Users> listUsers;
    private final onListItemClicked itemClicked;

    public FriendsListAdapter(Context context, ArrayList<Users> listUsers, onListItemClicked itemClicked) {
        this.context = context;
        this.listUsers = listUsers;
        this.itemClicked = itemClicked;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Title rows use item_tile and every other view type uses item_friend_list, matching the
        // holder classes cast in onBindViewHolder.
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tile, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_friend_list, parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Users marked CONTENT_TYPE_TITLE get the title layout; any other contentType gets a
        // contact row.
        if (listUsers.get(position).contentType.equals(Users.CONTENT_TYPE_TITLE)) {
            return TYPE_TITLE;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The view type is recomputed from the list, so the cast matches the holder created for
        // that type.
        if (getItemViewType(position) == TYPE_TITLE) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.setTitle(listUsers.get(position));
        } else {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            viewHolder.setContent(listUsers.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return listUsers.size();
    }

    /**
     * Callbacks to the hosting screen: itemClicked on a row tap, and onstopclicked once location
     * sharing has been stopped because nobody is left to share with.
     */
    public interface onListItemClicked {
        void itemClicked(Users users);

        void onstopclicked();
    }

    /**
     * Works in four steps, in this order, on the cached list and the shown list. It drops the
     * first cached entry that has the same number and is shared with, saves the shortened cache,
     * removes the matching visible row, then checks whether any sharing users remain. Matching is
     * by number and share type rather than by object, since the cached entries and the rows are
     * separate lists.
     */
    private void handledeletefun(Users users) {
        isdeleting = true;

        List<Users> usersList = DataCaching.getUsers(context);
        if (usersList != null) {
            Users cachedUser = null;
            int pos = -1;
            for (Users user : usersList) {
                if (user.getMobileNumber().equals(users.getMobileNumber()) && user.getShareType() == Users.TYPE_SHARING_WITH_FRIENDS) {
                    pos = usersList.indexOf(user);
                    cachedUser = user;
                    break;
                }
            }
            // If no cached entry matched, pos stays -1 and the cache is saved unchanged.
            if (pos != -1) {
                usersList.remove(pos);
            }
            DataCaching.saveData(AppClass.getContext(), "users", new Gson().toJson(usersList));


            int rowPosition = -1;
            for (Users user : listUsers) {
                // Without a cached match no row is removed here, even if the tapped user is shown.
                if (cachedUser != null)
                    if (user.getMobileNumber().equals(cachedUser.getMobileNumber()) && user.getShareType() == Users.TYPE_SHARING_WITH_FRIENDS) {
                        rowPosition = listUsers.indexOf(user);
                        break;
                    }
            }
            if (rowPosition != -1) {
                listUsers.remove(rowPosition);
                // Telling RecyclerView which position went lets it animate the removal and shift
                // the positions of later rows.
                notifyItemRemoved(rowPosition);
            }
            List<Users> sharingUsers = new ArrayList<>();
            for (Users user : usersList) {
                if (user.getShareType() == Users.TYPE_SHARING_WITH_FRIENDS)
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
                        if(Users.CONTENT_TYPE_CONTENT.equals(user.contentType))
                            sharingUsers.add(user);
                    }
                            else{
                        sharingUsers.add(user);
                    }

            }
            // An empty result means nobody is left to receive the location, so the service is
            // stopped and the screen is told.
            if (sharingUsers.isEmpty()) {
                // Newer releases run LocationUpdateService, while older ones run
                // ShareLocationService, which is also given its stop action before stopService.
                Intent serviceIntent = new Intent(context, Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? LocationUpdateService.class :ShareLocationService.class);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    serviceIntent.setAction(ShareLocationService.STOP_FOREGROUND_ACTION);
                }
                context.stopService(serviceIntent);
                itemClicked.onstopclicked();

            }
        } else {
            // With no cached list, the chosen user's row is removed.
            int pos = listUsers.indexOf(users);
            if (pos != -1) {
                listUsers.remove(pos);
                notifyItemRemoved(pos);
            }
        }


        isdeleting = false;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;


        TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);

            List<Users> usersList = DataCaching.getUsers(itemView.getContext());
            List<String> tokens = new ArrayList<>();
            try {
                for (Users user : usersList) {
                    if (user.getShareType() == Users.TYPE_SHARING_WITH_FRIENDS) {
                        tokens.add(user.token);
                        user.setLastShared(System.currentTimeMillis());
                        usersList.set(usersList.indexOf(user),user);

                    }
                }
            } catch (Exception ignored) {

            }


        }

        /**
         * Title rows display the mobile number field as their heading text.
         */
        void setTitle(Users users) {
            tvTitle.setText(users.getMobileNumber());
        }


    }

    class ContentViewHolder extends RecyclerView.ViewHolder {


        private final TextView tvName;
        private final LinearLayout btnStop;
        private final LinearLayout btnViewlocation;
        private final TextView tvDateTime;

        ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvNumber);
            tvDateTime = itemView.findViewById(R.id.tvDateTime);
            btnStop = itemView.findViewById(R.id.btnStop);
            btnViewlocation = itemView.findViewById(R.id.btnViewlocation);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current position, so taps still reach the
                    // right user after earlier rows are removed.
                    itemClicked.itemClicked(listUsers.get(getAdapterPosition()));
                }
            });
        }

        void setContent(final Users user) {
            tvName.setText(user.getMobileNumber().trim());

            // INVISIBLE keeps the Stop button's space, so the row layout does not shift. A
            // recycled holder gets the layout's buttons back for other users.
            if (user.getShareType() == Users.TYPE_SHARED_WITH_ME) {
                btnStop.setVisibility(View.INVISIBLE);
                btnViewlocation.setVisibility(View.VISIBLE);
            } else {
                btnStop.setVisibility(View.VISIBLE);
                btnViewlocation.setVisibility(View.GONE);
            }

            // The listener is set on each bind, so it captures the user now shown in this recycled
            // holder.
            btnStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is removed until the user confirms with Yes; No only closes the
                    // dialog.
                    AlertDialog.Builder oldBuilder = new AlertDialog.Builder(context);
                    oldBuilder.setTitle("Stop Sharing");
                    oldBuilder.setMessage("Are you sure you want to stop sharing your location with " + user.getMobileNumber());
                    oldBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handledeletefun(user);
                        }
                    });
                    oldBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert11 = oldBuilder.create();
                    alert11.show();
                }
            });

            // A lastShared of 0 means the location was never shared, and the date text is empty.
            if (user.getLastShared() != 0) {
                // The stored time is passed to CalendarUtils.getReadableDate and shown after a
                // fixed label.
                String text = "Last Shared at: " + CalendarUtils.getReadableDate(user.getLastShared());
                tvDateTime.setText(text);
            } else {
                tvDateTime.setText("");
            }
        }
    }
}
